/*
 * Converts between the app's chat-room text message and a Rong Message whose TextMessage carries a
 * JSON extra with the danmu flag, user level and user type. Outgoing messages are built from a
 * Live, take their level and type from the session user, and become a CHATROOM Message addressed
 * to the room through toMessage. Incoming ones are rebuilt by the Message constructor, which reads
 * the same extra keys back, so isDanmu, uLevel and uType must stay identical on both sides.
 */
package cn.evladex.live.im.message;

import android.net.Uri;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessage extends BaseMessage {

    /**
     * 是否是弹幕
     */
    protected boolean danmu;
    /**
     * 用户等级
     */
    protected String userLevel; /* 用户等级 */
    /**
     * 用户类型
     */
    protected String userType;/*用户类型 1：房主 2：主持 3：管理*/
    /**
     * 消息内容
     */
    protected String content;/* 消息内容 */


    public ChatMessage() {

    }

    public boolean isDanmu() {
        return danmu;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserType() {
        return userType;
    }

    public String getContent() {
        return content;
    }

    /**
     * 新增 ChatMessage
     */
    public ChatMessage(boolean danmu, boolean isSpecial, String content, Live live) {
        // roomId must be set before buildUserTags runs, because the owner check compares the user
        // id with it.
        this.roomId = String.valueOf(live.liveId);
        this.content = content;
        this.danmu = danmu;
        // The tag map is rebuilt for each lookup; with no session user both lookups return null.
        this.userType = buildUserTags(isSpecial).get("uType");
        this.userLevel = buildUserTags(isSpecial).get("uLevel");
    }


    private String toExtraJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isDanmu", danmu);
            jsonObject.put("uLevel", userLevel);
            jsonObject.put("uType", userType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The last matching check wins: isSpecial gives 2, title 3 gives 3, owning the room gives 1.
     * Example: a special user with title 3 who owns the room ends as 1, and a non-special user
     * with another title who is not the owner gets no uType key.
     */
    private Map<String, String> buildUserTags(boolean isSpecial) {
        Map<String, String> extraMap = new HashMap<>();
        User user = SessionManager.getInstance().getUser();
        if (user != null) {
            // later checks override earlier ones
            if (isSpecial) {
                extraMap.put("uType", "2");
            }
            if (user.getTitle() == 3) {
                extraMap.put("uType", "3");
            }
            if (user.getId().equals(roomId)) {
                extraMap.put("uType", "1");
            }
            extraMap.put("uLevel", String.valueOf(user.getUserLevel()));
        }
        return extraMap;
    }

    public final Message toMessage() {

        TextMessage textMessage = TextMessage.obtain(content);
        // 拓展的消息字段
        textMessage.setExtra(toExtraJson());
        /*
         * 初始化消息实体类
         * 第一个参数：目标id
         * 第二个参数：会话类型（聊天室）
         * 第三个参数：实际的消息内容
         */
        Message rmMessage = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, textMessage);
        // Sender info comes from the current session user at send time, not from this object's
        // userInfo field.
        rmMessage.getContent().setUserInfo(User.toUserInfo(SessionManager.getInstance().getUser()));
        return rmMessage;
    }


    public ChatMessage(Message rmMessage) {
        // Sender user id, used as both id and name when the message carries no user info.
        String targetId = rmMessage.getSenderUserId();
        // Only text content is accepted; any other content type fails this cast.
        TextMessage textMessage = (TextMessage) rmMessage.getContent();
        this.content = textMessage.getContent();

        try {
            // A missing or malformed extra throws here, and the catch leaves danmu false and level
            // and type null.
            JSONObject jsonObject = new JSONObject(textMessage.getExtra());
            if (jsonObject.has("isDanmu")) {
                this.danmu = jsonObject.getBoolean("isDanmu");
            }
            if (jsonObject.has("uLevel")) {
                this.userLevel = jsonObject.getString("uLevel");
            }
            if (jsonObject.has("uType")) {
                this.userType = jsonObject.getString("uType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserInfo userInfo = textMessage.getUserInfo();

        if (userInfo == null) {
            userInfo = new UserInfo(targetId, targetId, Uri.EMPTY);
        }

        this.userInfo = userInfo;

    }

}
