/*
 * Rebuilds UserProfile objects from a Parcel and makes UserProfile arrays; UserProfile.CREATOR
 * exposes it.
 */
package com.ralsaren.thirdpartylib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserProfileCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new UserProfile(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new UserProfile[size];
	}
}
