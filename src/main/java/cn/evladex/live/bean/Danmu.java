/*
 * Builds the display data for one Danmu item: a rich title of the sender name followed by a
 * user-level badge image, the portrait URL text and the message text. One constructor takes all of
 * it from a ChatMessage, the other from given parts.
 */
package cn.evladex.live.bean;

import android.text.TextUtils;

import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.im.message.ChatMessage;

import io.rong.imlib.model.UserInfo;

public class Danmu {

    public CharSequence title;

    public String       avator;

    public String       content;

    /**
     * The message must carry user info with a portrait URI, since both are dereferenced. A
     * non-empty level that isn't a number throws NumberFormatException, while an empty one passes
     * a null level to getBadgeBitmap.
     */
    public Danmu(ChatMessage msg) {
        UserInfo userInfo = msg.getUserInfo();
        Integer userType = null;
        if (!TextUtils.isEmpty(msg.getUserType())) {
            userType = Integer.valueOf(Integer.parseInt(msg.getUserType()));
        }
        Integer userLevel = null;
        if (!TextUtils.isEmpty(msg.getUserLevel())) {
            userLevel = Integer.valueOf(Integer.parseInt(msg.getUserLevel()));
        }
        RichTextBuilder builder = new RichTextBuilder();
        builder.appendText(userInfo.getName()).appendText(" ");
        builder.appendRightImage(UserBadgeUtils.getBadgeBitmap("userlevel_", userLevel));
        title = builder.builder;
        avator = userInfo.getPortraitUri().toString();
        content = msg.getContent();
    }

    /**
     * Unlike the message constructor, no space is put between the name and the badge.
     */
    public Danmu(UserInfo userInfo, Integer userLevel, Integer userType, String content) {
        RichTextBuilder builder = new RichTextBuilder();
        builder.appendText(userInfo.getName());
        builder.appendRightImage(UserBadgeUtils.getBadgeBitmap("userlevel_", userLevel));
        title = builder.builder;
        avator = userInfo.getPortraitUri().toString();
        this.content = content;
    }
}
