/*
 * Parcelable holder for a user's nickname, gender code and avatar URL, written to and rebuilt from
 * a Parcel.
 */
package com.ralsaren.thirdpartylib.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserProfile implements Parcelable {
	public static final Integer MALE = 1;
	public static final Integer FEMALE = 2;
	public static final Integer UNKNOWN = 0;
	public String nickname;
	public Integer gender;
	public String avatarUrl;

	public UserProfile() {
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nickname);
		// writeValue is used because gender is a boxed Integer that may be null. The Parcel
		// constructor must read the three fields in this same order.
		dest.writeValue(gender);
		dest.writeString(avatarUrl);
	}

	protected UserProfile(Parcel in) {
		nickname = in.readString();
		gender = (Integer) in.readValue(Integer.class.getClassLoader());
		avatarUrl = in.readString();
	}

	public static final Parcelable.Creator<UserProfile> CREATOR = new UserProfileCreator();
}
