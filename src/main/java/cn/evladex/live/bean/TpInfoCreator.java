/*
 * Parcelable creator for TpInfo: it calls the protected Parcel constructor, and newArray allocates
 * a TpInfo[] of the requested size.
 */
package cn.evladex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class TpInfoCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel source) {
        return new TpInfo(source);
    }

    public final Object[] newArray(int size) {
        return new TpInfo[size];
    }
}
