package unnamed;

/**
 * Hears what is done to a picture page.
 */
public interface DetailPagerListener {
}
