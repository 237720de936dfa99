// Stands in for the ad SDK's VersionInfoParcel (an adapter's version sent across the binder), renamed zzcab; the ad SDK is not served.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries no fields here: no caller reads any. */
public final class zzcab implements Parcelable {
    public static final Parcelable.Creator<zzcab> CREATOR = new Parcelable.Creator<zzcab>() {
        @Override
        public zzcab createFromParcel(Parcel in) {
            return new zzcab();
        }

        @Override
        public zzcab[] newArray(int size) {
            return new zzcab[size];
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
