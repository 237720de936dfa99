// Stands in for the ad SDK's AdRequestParcel (an ad request sent across the binder), renamed zzbfd; the ad SDK is not served.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries no fields here: no caller reads any. */
public final class zzbfd implements Parcelable {
    public static final Parcelable.Creator<zzbfd> CREATOR = new Parcelable.Creator<zzbfd>() {
        @Override
        public zzbfd createFromParcel(Parcel in) {
            return new zzbfd();
        }

        @Override
        public zzbfd[] newArray(int size) {
            return new zzbfd[size];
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
