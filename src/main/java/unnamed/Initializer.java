/*
 * Initialization hook taking an enabled flag, a Context and parameters, which may fail with zzdoa.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdoa;

public interface Initializer {
    void initialize(boolean enabled, Context context, InitParams params) throws zzdoa;
}
