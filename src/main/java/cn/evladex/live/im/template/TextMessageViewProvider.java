/*
 * Renders a RongCloud TextMessage in item_live_chat. The header shows the sender's level badge,
 * clickable name, optional type badge and a closing colon; the body shows the message text. Unlike
 * the custom messages, the badge numbers come from a JSON object stored in the message's extra
 * string. They are parsed on every bind, and failures leave the badges unset.
 */
package cn.evladex.live.im.template;

import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.emoticon.EmojiTextViewHelper;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.widget.UserNameClickSpan;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.json.JSONObject;

@BindMessage(messageClass = TextMessage.class)
public final class TextMessageViewProvider implements MessageViewCreator {

    private final class TextViewHolder {
        TextView userName;
        TextView content;
    }
    @Override
    public final View getView(View convertView, ViewGroup parent, Message data) {
        TextViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new TextViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, null);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder) convertView.getTag();
        }

        TextMessage textMessage = ((TextMessage) data.getContent());
        String id = data.getSenderUserId();
        UserInfo userInfo = textMessage.getUserInfo();
        if (userInfo == null) {
            // With no user info attached, the sender id serves as both id and name.
            userInfo = new UserInfo(id, id, Uri.EMPTY);
        }
        String userName = TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName();
        // These stay null unless the extra JSON parses and holds the key with an int value.
        Integer uLevel = null;
        Integer uType = null;
        try{
            String extra = textMessage.getExtra();
            // A null or malformed extra throws here and is caught below, leaving both values null.
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.has("uLevel")) {
                // If getInt fails here, the jump to the catch also skips the uType lookup. For
                // example, {"uLevel":"x","uType":2} leaves uType null.
                uLevel = jsonObject.getInt("uLevel");
            }
            if (jsonObject.has("uType")) {
                uType = jsonObject.getInt("uType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RichTextBuilder builder = new RichTextBuilder();
        // The level badge is looked up by the "userlevel_" prefix and the number, and it is
        // requested even when uLevel is null.
        builder.appendRightImage(UserBadgeUtils.getBadgeBitmap("userlevel_", uLevel)).appendText(" ");
        builder.appendClickableText(userName, new UserNameClickSpan(userInfo)).appendText(" ")
                .appendImage(uType != null ? UserBadgeUtils.getBadgeBitmap("usertype_", uType) : null);
        // The full-width colon ends the header before the message body.
        builder.appendText("：");
        viewHolder.userName.setText(builder.builder);
        viewHolder.userName.setMovementMethod(LinkMovementMethod.getInstance());
        String text = textMessage.getContent();
        // The content is passed unchanged to EmojiTextViewHelper, which sets it on the body
        // TextView.
        EmojiTextViewHelper.setEmojiText(viewHolder.content, text);

        return convertView;
    }
}
