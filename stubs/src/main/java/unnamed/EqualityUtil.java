// Stand-in for Glide's Util.bothNullOrEqual under its renamed name, used by ClassTripleKey.
package unnamed;

final class EqualityUtil {
    private EqualityUtil() {
    }

    /**
     * True when both are null or a equals b.
     */
    static boolean bothNullOrEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
