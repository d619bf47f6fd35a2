/*
 * Parcelable creator for ThirdUserInfo: it rebuilds one instance through its Parcel constructor,
 * and newArray allocates a ThirdUserInfo[] of the requested size.
 */
package cn.evladex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ThirdUserInfoCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel source) {
        return new ThirdUserInfo(source);
    }

    public final Object[] newArray(int size) {
        return new ThirdUserInfo[size];
    }
}
