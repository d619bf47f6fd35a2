/*
 * Parcelable sign-in result holding three strings and a nested UserProfile, packed by
 * writeToParcel and unpacked by the Parcel constructor.
 */
package com.ralsaren.thirdpartylib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sign-in result: the platform's access token, the user's openid (the uid on Weibo), the token
 * lifetime in seconds as text, and the user's profile. Sent as the extra_output Parcelable of a
 * "login/success" broadcast. The write order in writeToParcel must match the read order in the
 * Parcel constructor.
 */
public final class ShareResult implements Parcelable {
    public String accessToken;
    public String openId;
    public String expiresIn;
    public UserProfile profile;

    public ShareResult() {
    }

    protected ShareResult(Parcel in) {
        accessToken = in.readString();
        openId = in.readString();
        expiresIn = in.readString();
        // UserProfile's class loader lets the nested Parcelable be found when unpacking. A profile
        // written as null reads back as null.
        profile = in.readParcelable(UserProfile.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(openId);
        dest.writeString(expiresIn);
        // flags are passed on so the profile is written under the same conditions.
        dest.writeParcelable(profile, flags);
    }

    public static final Parcelable.Creator<ShareResult> CREATOR = new ShareResultCreator();
}
