/*
 * Raw Parcelable.Creator for ShareResult, returning Object. Reading is done by the Parcel
 * constructor, and newArray only allocates.
 */
package com.ralsaren.thirdpartylib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates ShareResult instances and arrays when parcels are read.
 */
final class ShareResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new ShareResult(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ShareResult[size];
	}
}
