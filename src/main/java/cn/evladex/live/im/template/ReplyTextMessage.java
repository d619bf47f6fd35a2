/*
 * A custom RongCloud message for a reply in the chat. It carries the text, the sender's level and
 * type, and the replied-to user with that user's level and type. It travels in two forms. encode
 * and the byte[] constructor convert it to and from UTF-8 JSON for the wire. writeToParcel and the
 * Parcel constructor, reached through CREATOR, handle in-process transfer. The sender's own
 * UserInfo lives in the inherited MessageContent state and is carried in both forms beside
 * replyUser.
 */
package cn.evladex.live.im.template;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value "RC:ReplyMsg" is the type name RongCloud uses to match incoming payloads to this
 * class.
 */
@MessageTag(value = "RC:ReplyMsg", flag = 16)
public class ReplyTextMessage extends MessageContent {
    /**
     * replyUser is the user being replied to; the sender is the inherited user info.
     */
    private UserInfo replyUser;

    private String content;

    private String level;

    private String uType;

    private String replyLevel;

    private String replyUType;

    /**
     * Android looks up this static field by name to unparcel the message.
     */
    public static final Parcelable.Creator<ReplyTextMessage> CREATOR = new ReplyTextMessageCreator();

    public ReplyTextMessage(UserInfo fromUserInfo, String content, String level, String uType,
                            String replyLevel, String replyUType) {
        this.replyUser = fromUserInfo;
        this.content = content;
        this.level = level;
        this.replyLevel = replyLevel;
        this.uType = uType;
        this.replyUType = replyUType;
    }

    /**
     * A key missing from the JSON leaves its field null. Any JSONException is printed and stops
     * parsing at that point, so fields not yet reached stay null.
     */
    public ReplyTextMessage (byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The JSON key "uLevel" feeds the level field, and encode writes it back under the
            // same key.
            if (jsonObj.has("content"))
                this.content = jsonObj.optString("content");
            if (jsonObj.has("uLevel"))
                this.level = jsonObj.optString("uLevel");
            if (jsonObj.has("uType"))
                this.uType = jsonObj.optString("uType");
            if (jsonObj.has("replyUType"))
                this.replyUType = jsonObj.optString("replyUType");
            if (jsonObj.has("replyLevel"))
                this.replyLevel = jsonObj.optString("replyLevel");
            if (jsonObj.has("replyUser")) {
                // parseJsonToReplyUserInfo returns null unless both id and name are present.
                this.replyUser = parseJsonToReplyUserInfo(jsonObj.getJSONObject("replyUser"));
            }
            if (jsonObj.has("user")) {
                // parseJsonToUserInfo and setUserInfo come from MessageContent.
                this.setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent()))
                jsonObj.put("content", this.content);
            if(this.level != null)
                jsonObj.put("uLevel", this.level);
            if(this.uType != null)
                jsonObj.put("uType", this.uType);
            if(this.replyUType != null)
                jsonObj.put("replyUType", this.replyUType);
            if(this.replyLevel != null)
                jsonObj.put("replyLevel", this.replyLevel);
            // putOpt skips the key when getJSONReplyUserInfo returns null, which happens when
            // replyUser has no id.
            if (getReplyUser() != null)
                jsonObj.putOpt("replyUser", getJSONReplyUserInfo());
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] data = null;
        try {
            // The result is null only if UTF-8 encoding fails; callers get the UTF-8 bytes of the
            // JSON text otherwise.
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Returns null when there is no reply user or it has no id. Otherwise it always has "id" and
     * adds "name" and "portrait" only when they are set.
     */
    public JSONObject getJSONReplyUserInfo() {
        JSONObject jsonUser = null;
        if (getReplyUser() != null && getReplyUser().getUserId() != null) {
            jsonUser = new JSONObject();
            try {
                jsonUser.put("id", getReplyUser().getUserId());
                if (!TextUtils.isEmpty(getReplyUser().getName()))
                    jsonUser.put("name", getReplyUser().getName());
                if (getReplyUser().getPortraitUri() != null)
                    jsonUser.put("portrait", getReplyUser().getPortraitUri());
            } catch (JSONException e) {
                RLog.e("MessageContent", "JSONException " + e.getMessage());
            }
        }
        return jsonUser;
    }

    /**
     * optString returns "" for missing keys. For example, {"id":"7"} with no name gives null, and
     * {"id":"7","name":"Ann"} gives a user.
     */
    public UserInfo parseJsonToReplyUserInfo(JSONObject jsonObj) {
        UserInfo replyUser = null;
        String id, name, portrait;
        id = jsonObj.optString("id");
        name = jsonObj.optString("name");
        portrait = jsonObj.optString("portrait");
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
            replyUser = new UserInfo(id, name, portrait != null ? Uri.parse(portrait) : null);
        }
        return replyUser;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor field for field: content, level,
        // replyLevel, uType, replyUType, reply user, sender. Swapping any two makes the values
        // land in the wrong fields.
        parcel.writeString(this.content);
        parcel.writeString(this.level);
        parcel.writeString(this.replyLevel);
        parcel.writeString(this.uType);
        parcel.writeString(this.replyUType);
        // ParcelUtils writes each UserInfo in a form that readFromParcel reads back.
        ParcelUtils.writeToParcel(parcel, this.getReplyUser() );
        ParcelUtils.writeToParcel(parcel, this.getUserInfo() );
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected ReplyTextMessage(Parcel in) {
        this.content = in.readString();
        this.level = in.readString();
        this.replyLevel = in.readString();
        this.uType = in.readString();
        this.replyUType = in.readString();
        this.setReplyUser(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


    public UserInfo getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(UserInfo replyUser) {
        this.replyUser = replyUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyLevel() {
        return replyLevel;
    }

    public void setReplyLevel(String replyLevel) {
        this.replyLevel = replyLevel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public String getReplyUType() {
        return replyUType;
    }

    public void setReplyUType(String replyUType) {
        this.replyUType = replyUType;
    }
}
