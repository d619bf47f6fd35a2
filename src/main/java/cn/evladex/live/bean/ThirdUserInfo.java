/*
 * Parcelable profile from a third-party sign-in. The public no-arg constructor and the setters let
 * a caller fill it field by field. writeToParcel and the protected Parcel constructor carry it
 * between components, and CREATOR is the ThirdUserInfoCreator that the Parcelable contract
 * requires.
 */
package cn.evladex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile a third-party platform gives after sign-in.
 */
public class ThirdUserInfo implements Parcelable {
    private String nickname;
    private int gender;
    private String avatorUrl;

    public ThirdUserInfo() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * The write order nickname, gender, avatorUrl must match the read order in
     * ThirdUserInfo(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeString(this.avatorUrl);
    }

    protected ThirdUserInfo(Parcel in) {
        // readString gives back null for a null string written by writeString, so a missing
        // nickname or avatorUrl survives the round trip.
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.avatorUrl = in.readString();
    }

    public static final Creator<ThirdUserInfo> CREATOR = new ThirdUserInfoCreator();
}
