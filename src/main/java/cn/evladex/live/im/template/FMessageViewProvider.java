/*
 * Renders an FMessage as a chat row. The first TextView holds the sender's level badge, a
 * clickable name and a type badge; the second holds a short action text chosen by the message's
 * type string. getView uses the list-adapter recycling pattern. With no convertView it inflates
 * item_live_chat and caches both TextViews in a holder kept as the view's tag; otherwise it reads
 * that holder back from the tag.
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
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.widget.UserNameClickSpan;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

@BindMessage(messageClass = FMessage.class)
public final class FMessageViewProvider implements MessageViewCreator {

    private final class FMessageViewHolder {
        TextView userName;
        TextView content;
    }
    @Override
    public final View getView(View convertView, ViewGroup parent, Message data) {
        FMessageViewHolder viewHolder = null;
        // The else branch casts the tag back to this holder type, so a convertView passed in must
        // be one this provider inflated, or the cast fails.
        if (null == convertView) {
            viewHolder = new FMessageViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, null);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FMessageViewHolder) convertView.getTag();
        }

        FMessage flowerMessage = ((FMessage) data.getContent());
        String id = data.getSenderUserId();
        UserInfo userInfo = flowerMessage.getUserInfo();
        if (userInfo == null) {
            // With no user info attached, the sender id serves as both id and name, and the
            // portrait is the empty URI.
            userInfo = new UserInfo(id, id, Uri.EMPTY);
        }
        // An empty name falls back to the user id, e.g. name "" and id "42" shows "42".
        String userName = TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName();
        String action_type = flowerMessage.getType();
        String uLevel = flowerMessage.getuLevel();
        String uType = flowerMessage.getuType();
        String action_name = flowerMessage.getMsg();

        RichTextBuilder builder = new RichTextBuilder();
        // Builds one spannable: level badge, space, tappable name, space, type badge, in that
        // order.
        builder.appendRightImage(UserBadgeUtils.getLevelBadge(uLevel)).appendText(" ");
        builder.appendClickableText(userName, new UserNameClickSpan(userInfo)).appendText(" ")
                .appendImage(UserBadgeUtils.getTypeBadge(uType));
        viewHolder.userName.setText(builder.builder);
        // The name holds a UserNameClickSpan, which only receives taps once a LinkMovementMethod
        // is installed.
        viewHolder.userName.setMovementMethod(LinkMovementMethod.getInstance());
        // The content color is set on every bind, so it is the same on fresh and recycled rows.
        viewHolder.content.setTextColor(convertView.getContext().getResources().getColor(R.color.color_2aff00));
        // Only these three types set the content. For any other or empty type, the TextView is
        // left empty, not showing what a reused row held before.
        viewHolder.content.setText("");
        if (!TextUtils.isEmpty(action_type)) {
            if (action_type.equals("flower")) {
                viewHolder.content.setText("点亮了");
            } else if (action_type.equals("focus")) {
                viewHolder.content.setText("关注了主播");
            } else if (action_type.equals("share")) {
                // "share" shows the message's own msg text, while "flower" and "focus" show fixed
                // labels.
                viewHolder.content.setText(action_name);
            }
        }

        return convertView;
    }
}
