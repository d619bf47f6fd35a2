/*
 * Custom Rong message content describing a gift send: gift id and name, two counts, user level and
 * user type, with optional sender info. encode writes a UTF-8 JSON body that the byte-array
 * constructor parses back, and writeToParcel feeds the Parcel constructor; each pair must keep the
 * same keys or the same order. MessageDump reads these fields to build its debug dump of gift
 * messages.
 */
package cn.evladex.live.im.template;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:GiftMsg", flag = 16)
public class GiftMessage extends MessageContent {

    private String giftId;
    private String gift;
    private int count;
    private int curCount;
    private String uLevel;
    private String uType;


    /**
     * Arguments come in the order giftId, gift, count, curCount, uLevel, uType.
     */
    public GiftMessage(String giftId, String gift, int count, int curCount, String uLevel, String uType) {
        this.giftId = giftId;
        this.gift = gift;
        this.uLevel = uLevel;
        this.count = count;
        this.curCount = curCount;
        this.uType = uType;
    }

    public String getuLevel() {
        return uLevel;
    }

    public void setuLevel(String uLevel) {
        this.uLevel = uLevel;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public int getCurCount() {
        return curCount;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }


    public GiftMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("giftId"))
                giftId = jsonObj.optString("giftId");

            if (jsonObj.has("gift"))
                gift = jsonObj.optString("gift");

            // optInt returns 0 if the value cannot be read as an int, so a malformed count decodes
            // as 0 rather than failing.
            if (jsonObj.has("count"))
                count = jsonObj.optInt("count");

            if (jsonObj.has("curCount"))
                curCount = jsonObj.optInt("curCount");

            if (jsonObj.has("uLevel"))
                uLevel = jsonObj.optString("uLevel");

            if (jsonObj.has("uType"))
                uType = jsonObj.optString("uType");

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

            // The two counts are always written, even when 0, so they survive a round trip.
            jsonObj.put("count", count);

            jsonObj.put("curCount", curCount);

            // Strings are written only when non-empty. Example: gift rose with an empty giftId
            // encodes without a giftId key, and decoding that body leaves giftId null instead of
            // the empty string.
            if (!TextUtils.isEmpty(uLevel))
                jsonObj.put("uLevel", uLevel);

            if (!TextUtils.isEmpty(uType))
                jsonObj.put("uType", uType);

            if (!TextUtils.isEmpty(this.getGift()))
                jsonObj.put("gift", gift);

            if (!TextUtils.isEmpty(this.getGiftId()))
                jsonObj.put("giftId", giftId);

            // Sender info is attached under user only when the base class yields a JSON form of
            // it.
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
        // Returned only if UTF-8 encoding fails; the caller then gets no body.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order giftId, gift, count, curCount, uLevel, uType, user info must match the
        // Parcel constructor, with ints written by writeInt and read by readInt.
        dest.writeString(giftId);
        dest.writeString(gift);
        dest.writeInt(count);
        dest.writeInt(curCount);
        dest.writeString(uLevel);
        dest.writeString(uType);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<GiftMessage> CREATOR = new GiftMessageCreator();

    protected GiftMessage(Parcel in) {
        giftId = in.readString();
        gift = in.readString();
        count = in.readInt();
        curCount = in.readInt();
        uLevel = in.readString();
        uType = in.readString();
        // User info is read last, mirroring its position in writeToParcel.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
}
