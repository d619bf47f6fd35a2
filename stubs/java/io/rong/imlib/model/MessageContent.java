/*
 * Stands in for RongCloud IM's io.rong.imlib.model.MessageContent: the base of every message
 * type. A type encodes itself to bytes (encode()) and is rebuilt on the receiving side through
 * its (byte[]) constructor; the sender's UserInfo travels in the JSON as "user".
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    protected MessageContent() {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The user as {"id","name","portrait"} (name and portrait only when present), or null when
     * there is no user or it has no id.
     */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getName())) {
                json.put("name", userInfo.getName());
            }
            if (userInfo.getPortraitUri() != null) {
                json.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /** The user of a "user" JSON object; null when it has no id. The portrait is never null. */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return new UserInfo(id, json.optString("name"), Uri.parse(json.optString("portrait")));
    }

    public abstract byte[] encode();
}
