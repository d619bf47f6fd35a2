/*
 * Parcelable creator for Pay: it rebuilds one instance through Pay's Parcel constructor, and
 * newArray allocates a Pay[] of the requested size.
 */
package cn.evladex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PayCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel source) {
        return new Pay(source);
    }

    public final Object[] newArray(int size) {
        return new Pay[size];
    }
}
