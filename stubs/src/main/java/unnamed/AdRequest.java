// Stands in for the ad SDK's AdRequest and its Builder (play-services-ads is not served).
package unnamed;

/**
 * An ad request, made from its builder.
 */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
