// Stands in for the ad SDK's AdSizeParcel (a banner's size sent across the binder), renamed zzbfi; the ad SDK is not served.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries no fields here: no caller reads any. */
public final class zzbfi implements Parcelable {
    public static final Parcelable.Creator<zzbfi> CREATOR = new Parcelable.Creator<zzbfi>() {
        @Override
        public zzbfi createFromParcel(Parcel in) {
            return new zzbfi();
        }

        @Override
        public zzbfi[] newArray(int size) {
            return new zzbfi[size];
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
