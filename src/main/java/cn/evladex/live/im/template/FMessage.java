/*
 * Custom Rong message content carrying a type, message text, user level and user type, plus
 * optional sender info. It travels in two forms that must stay in step. One is a UTF-8 JSON body
 * built by encode and read by the byte-array constructor. The other is an Android Parcel written
 * by writeToParcel and read by the Parcel constructor in the same field order.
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
 * The tag value names this content type on the wire, and registerMessageType needs this annotation
 * to register the class.
 */
@MessageTag(value = "RC:FMsg", flag = 16)
public class FMessage extends MessageContent {
    private String type;
    private String uLevel;
    private String uType;
    private String msg;

    /**
     * The arguments come in the order type, msg, uLevel, uType, which differs from the field
     * order.
     */
    public FMessage(String type, String msg,  String uLevel, String uType) {
        this.uLevel = uLevel;
        this.type = type;
        this.uType = uType;
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getuLevel() {
        return uLevel;
    }

    public void setuLevel(String uLevel) {
        this.uLevel = uLevel;
    }

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public FMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is read only when present, so a body lacking a key leaves that field null.
            if (jsonObj.has("type"))
                type = jsonObj.optString("type");

            if (jsonObj.has("uLevel"))
                uLevel = jsonObj.optString("uLevel");

            if (jsonObj.has("uType"))
                uType = jsonObj.optString("uType");

            if (jsonObj.has("msg"))
                msg = jsonObj.optString("msg");


            // User info is restored only when a user object is present; otherwise getUserInfo
            // stays unset.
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
            // Unlike GiftMessage, all four fields are written without an emptiness check.
            jsonObj.put("type", type);
            jsonObj.put("uLevel", uLevel);
            jsonObj.put("uType", uType);
            jsonObj.put("msg", msg);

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
        // Reached only if UTF-8 encoding is reported unsupported.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order type, uLevel, uType, msg, user info must match the Parcel constructor
        // exactly, or fields are read into the wrong slots.
        dest.writeString(type);
        dest.writeString(uLevel);
        dest.writeString(uType);
        dest.writeString(msg);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<FMessage> CREATOR = new FMessageCreator();

    protected FMessage(Parcel in) {
        type = in.readString();
        uLevel = in.readString();
        uType = in.readString();
        msg = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
