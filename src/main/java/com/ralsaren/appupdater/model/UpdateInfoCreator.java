/*
 * Raw Parcelable.Creator behind UpdateInfo.CREATOR: it rebuilds an UpdateInfo through its Parcel
 * constructor and allocates UpdateInfo arrays.
 */
package com.ralsaren.appupdater.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new UpdateInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UpdateInfo[size];
    }
}
