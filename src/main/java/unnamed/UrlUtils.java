package unnamed;

/**
 * URL helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Appends "&name=value" parts to a URL; the first part of a URL with no query starts it with "?".
     */
    public static String appendQuery(String url, String query) {
        if (!url.contains("?") && query.startsWith("&")) {
            return url + "?" + query.substring(1);
        }
        return url + query;
    }
}
