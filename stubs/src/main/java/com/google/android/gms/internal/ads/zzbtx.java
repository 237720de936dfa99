// Stands in for the ad SDK's MediationConfigurationParcel (one adapter configuration sent across the binder), renamed zzbtx; the ad SDK is not served.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries no fields here: no caller reads any. */
public final class zzbtx implements Parcelable {
    public static final Parcelable.Creator<zzbtx> CREATOR = new Parcelable.Creator<zzbtx>() {
        @Override
        public zzbtx createFromParcel(Parcel in) {
            return new zzbtx();
        }

        @Override
        public zzbtx[] newArray(int size) {
            return new zzbtx[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
