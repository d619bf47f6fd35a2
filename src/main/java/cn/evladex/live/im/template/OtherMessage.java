/*
 * Rong IM message content holding a type string and an int count next to the base class's sender
 * UserInfo. encode and the byte[] constructor carry it as UTF-8 JSON with keys type, count and an
 * optional user. writeToParcel and the Parcel constructor copy the same fields in one fixed order.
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
 * Audience message that is never shown as a row: "join" and "quit" move the audience count by one,
 * "watch" adds count.
 */
@MessageTag(value = "RC:OtherMsg", flag = 16)
public class OtherMessage extends MessageContent {
    private String type;
    private int count;

    public OtherMessage(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    /**
     * A missing type stays null and a missing count stays 0. optInt also yields 0 when count is
     * not a number, so {"type":"join"} decodes to count 0.
     */
    public OtherMessage(byte[] data) {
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

            if (jsonObj.has("count"))
                count = jsonObj.optInt("count");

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
            jsonObj.put("count", count);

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
        // Reached only when UTF-8 encoding fails, in which case callers get null instead of bytes.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // count is written as an int between the two strings, so the Parcel constructor must read
        // type, count, then the UserInfo, in that order.
        dest.writeInt(count);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<OtherMessage> CREATOR = new OtherMessageCreator();

    protected OtherMessage(Parcel in) {
        type = in.readString();
        count = in.readInt();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
