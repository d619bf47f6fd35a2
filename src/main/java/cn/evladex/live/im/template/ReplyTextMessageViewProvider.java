/*
 * Renders a ReplyTextMessage in item_live_chat_reply. The header line holds the sender's level
 * badge, clickable name and type badge, a fixed connector, and then the replied-to user's level
 * badge, clickable name and type badge, closed by a fixed label. The body shows the reply text
 * through EmojiTextViewHelper. The holder is kept in the view's tag so recycled rows skip the
 * findViewById lookups.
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

@BindMessage(messageClass = ReplyTextMessage.class)
public final class ReplyTextMessageViewProvider implements MessageViewCreator {

    private final class ReplyViewHolder {
        TextView userName;
        TextView content;
    }
    @Override
    public final View getView(View convertView, ViewGroup parent, Message data) {
        ReplyViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ReplyViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_reply, null);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            // The cast assumes convertView was inflated here with a ReplyViewHolder tag.
            viewHolder = (ReplyViewHolder) convertView.getTag();
        }

        ReplyTextMessage replyTextMessage = ((ReplyTextMessage) data.getContent());
        String id = data.getSenderUserId();
        UserInfo userInfo = replyTextMessage.getUserInfo();
        if (userInfo == null) {
            // With no sender info attached, the sender id serves as both id and name.
            userInfo = new UserInfo(id, id, Uri.EMPTY);
        }
        String userName = TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName();
        String uLevel = replyTextMessage.getLevel();
        String uType = replyTextMessage.getuType();
        String replyULevel = replyTextMessage.getReplyLevel();
        String replyUType = replyTextMessage.getReplyUType();
        UserInfo replyUser = replyTextMessage.getReplyUser();
        RichTextBuilder builder = new RichTextBuilder();
        builder.appendRightImage(UserBadgeUtils.getLevelBadge(uLevel)).appendText(" ");
        builder.appendClickableText(userName, new UserNameClickSpan(userInfo)).appendText(" ")
                .appendImage(UserBadgeUtils.getTypeBadge(uType));

        // The connector separates the sender's part from the replied-to user's part in the same
        // spannable.
        builder.appendText("对");
        builder.appendRightImage(UserBadgeUtils.getLevelBadge(replyULevel)).appendText(" ");
        String replyUserName = "";
        // With no reply user the appended name is ""; otherwise the id is used when the name is
        // empty.
        if (null != replyUser) {
            replyUserName = TextUtils.isEmpty(replyUser.getName()) ? replyUser.getUserId() : replyUser.getName();
        }
        builder.appendClickableText(replyUserName, new UserNameClickSpan(replyUser)).appendText(" ")
                .appendImage(UserBadgeUtils.getTypeBadge(replyUType));

        // The closing label is appended before the text is set, so it ends the header line.
        viewHolder.userName.setText(builder.appendText("说：").builder);
        viewHolder.userName.setMovementMethod(LinkMovementMethod.getInstance());
        String text = replyTextMessage.getContent();
        // The raw content, which may be null if the JSON lacked it, is passed to
        // EmojiTextViewHelper, which sets the body text.
        EmojiTextViewHelper.setEmojiText(viewHolder.content, text);
        return convertView;
    }
}
