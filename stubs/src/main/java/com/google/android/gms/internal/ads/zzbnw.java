// Stands in for the ad SDK's NativeAdOptionsParcel (native ad options sent across the binder), renamed zzbnw; the ad SDK is not served.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries no fields here: no caller reads any. */
public final class zzbnw implements Parcelable {
    public static final Parcelable.Creator<zzbnw> CREATOR = new Parcelable.Creator<zzbnw>() {
        @Override
        public zzbnw createFromParcel(Parcel in) {
            return new zzbnw();
        }

        @Override
        public zzbnw[] newArray(int size) {
            return new zzbnw[size];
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
