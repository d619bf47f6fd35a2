/*
 * Rong IM message content carrying a type string and a target id and name, next to the sender
 * UserInfo kept by the MessageContent base. encode writes a UTF-8 JSON object with keys type, uId,
 * uName and an optional user, which the byte[] constructor parses back. writeToParcel and the
 * Parcel constructor copy the same fields in one fixed order, and the two pairs must stay in step
 * field for field.
 */
package cn.evladex.live.im.template;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room operation message: an admin add or cancel, kick, mute ("forbid") or lock aimed at one user.
 * The user info is the acting user; uId and uName name the target.
 */
@MessageTag(value = "RC:OpMsg", flag = 16)
public class OpMessage extends MessageContent {
    private String type;
    private String uId;
    private String uName;

    public OpMessage(String type, String uId, String uName) {
        this.type = type;
        this.uId = uId;
        this.uName = uName;
    }

    public String getType() {
        return type;
    }

    public String getuId() {
        return uId;
    }

    public String getuName() {
        return uName;
    }

    /**
     * Parses the wire bytes. Keys absent from the JSON leave their fields null, and a malformed
     * payload is printed and leaves every field null.
     */
    public OpMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("type"))
                type = jsonObj.optString("type");

            if (jsonObj.has("uId"))
                uId = jsonObj.optString("uId");

            if (jsonObj.has("uName"))
                uName = jsonObj.optString("uName");

            // getJSONObject throws JSONException when user is not an object; it is caught below
            // after type, uId and uName are already set.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("type", type);
            jsonObj.put("uId", uId);
            jsonObj.put("uName", uName);

            // The user key is written only when a sender UserInfo is attached, matching the
            // has("user") check on decode.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(uId);
        dest.writeString(uName);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<OpMessage> CREATOR = new OpMessageCreator();

    /**
     * Reads in exactly the order writeToParcel wrote: type, uId, uName, then the UserInfo.
     * Reordering either side mixes up the fields.
     */
    protected OpMessage(Parcel in) {
        type = in.readString();
        uId = in.readString();
        uName = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
