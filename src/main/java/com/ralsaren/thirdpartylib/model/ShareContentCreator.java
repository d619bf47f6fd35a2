/*
 * Raw Parcelable.Creator whose methods return Object. The Parcel constructor does the reading, and
 * newArray only allocates.
 */
package com.ralsaren.thirdpartylib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates ShareContent instances and arrays when parcels are read.
 */
final class ShareContentCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new ShareContent(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ShareContent[size];
	}
}
