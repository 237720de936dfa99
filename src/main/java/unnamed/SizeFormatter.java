package unnamed;

import java.util.Locale;

/**
 * Byte counts as readable sizes: SI units (kB, MB: powers of 1000) or binary ones (KiB, MiB: powers of 1024).
 */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    public static String format(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
