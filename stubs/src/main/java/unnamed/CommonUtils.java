// Stand-in for the renamed library helpers (ExoPlayer's argument check, a float blend) that DataSpec and GammaArgbEvaluator call.
package unnamed;

/**
 * Small static helpers shared by the library pieces.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Throws IllegalArgumentException when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Linear blend: (end - start) * fraction + base, called with base = start.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
