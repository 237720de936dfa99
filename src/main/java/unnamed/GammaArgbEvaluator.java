/*
 * Animates between two packed ARGB colours. Each channel is unpacked to the range 0..1, and red,
 * green and blue are raised to the power 2.2 before blending and to 1/2.2 afterwards. All four
 * channels are then rounded and packed back into one int. The shared INSTANCE holds no state.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Start and end values must be boxed Integers; otherwise these casts throw
        // ClassCastException.
        int a0 = ((Integer)startValue).intValue();
        float a1 = ((a0 >> 24) & 0xff) / 255.0F;
        float r1 = (float)Math.pow(((a0 >> 16) & 0xff) / 255.0F, 2.2);
        float g1 = (float)Math.pow(((a0 >>  8) & 0xff) / 255.0F, 2.2);
        float b1 = (float)Math.pow(((a0      ) & 0xff) / 255.0F, 2.2);

        int a0ending = ((Integer)endValue).intValue();
        float a2 = ((a0ending >> 24) & 0xff) / 255.0F;
        float r2 = (float)Math.pow(((a0ending >> 16) & 0xff) / 255.0F, 2.2);
        float g2 = (float)Math.pow(((a0ending >>  8) & 0xff) / 255.0F, 2.2);
        float b2 = (float)Math.pow(((a0ending      ) & 0xff) / 255.0F, 2.2);

        // Alpha is blended as is, the colour channels in linear (gamma 2.2) space
        a1 = CommonUtils.interpolate(a2, a1, fraction, a1);
        r1 = CommonUtils.interpolate(r2, r1, fraction, r1);
        g1 = CommonUtils.interpolate(g2, g1, fraction, g1);
        b1 = CommonUtils.interpolate(b2, b1, fraction, b1);

        // 0.4545... is 1/2.2, which undoes the decode: channel 128 gives 0.502, about 0.22 in
        // linear space, and this step brings it back to 0.502, which rounds to 128.
        r1 = (float)Math.pow(r1, 0.45454545454545453);
        g1 = (float)Math.pow(g1, 0.45454545454545453);
        b1 = (float)Math.pow(b1, 0.45454545454545453);

        return Math.round(a1 * 255f) << 24 |
                Math.round(r1 * 255f) << 16 |
                Math.round(g1 * 255f) << 8 |
                Math.round(b1 * 255f);
    }

}
