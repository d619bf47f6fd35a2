/*
 * Immutable third-party login result: token, openId, expiry string and the linked ThirdUserInfo.
 * It moves between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and TpInfoCreator calls that constructor.
 */
package cn.evladex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TpInfo implements Parcelable {
    public final String token;
    public final String openId;
    public final String expires;
    public final ThirdUserInfo userInfo;

    public TpInfo(String token, String openId, String expires, ThirdUserInfo userInfo) {
        this.token = token;
        this.openId = openId;
        this.expires = expires;
        this.userInfo = userInfo;
    }

    @Override public String toString() {
        return "TpInfo{" +
                "token='" + token + '\'' +
                ", openId='" + openId + '\'' +
                ", expires='" + expires + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order here (three strings, then the nested parcelable) is the order the Parcel
     * constructor reads back; changing one without the other mixes up the fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.openId);
        dest.writeString(this.expires);
        dest.writeParcelable(this.userInfo, flags);
    }

    protected TpInfo(Parcel in) {
        this.token = in.readString();
        this.openId = in.readString();
        this.expires = in.readString();
        // ThirdUserInfo's class loader is passed so the nested parcelable can be found when it is
        // read.
        this.userInfo = in.readParcelable(ThirdUserInfo.class.getClassLoader());
    }

    /**
     * Android locates this public static CREATOR field by name when it unparcels a TpInfo.
     */
    public static final Creator<TpInfo> CREATOR = new TpInfoCreator();
}
