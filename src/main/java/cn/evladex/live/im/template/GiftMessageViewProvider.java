/*
 * Renders a GiftMessage as a chat row made of three parts: the sender's badges and clickable name
 * followed by a fixed label, the gift image, and a quantity suffix. getView inflates
 * item_live_chat_gift and caches its three views in a holder stored as the view's tag. A recycled
 * convertView reuses that holder, and every field is rewritten on each bind, so nothing from the
 * earlier message remains.
 */
package cn.evladex.live.im.template;

import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.widget.UserNameClickSpan;
import cn.garratec.base.imageloader.ImageLoaderFactory;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

@BindMessage(messageClass = GiftMessage.class)
public final class GiftMessageViewProvider implements MessageViewCreator {

    private final class GiftViewHolder {
        TextView userName;
        ImageView giftImage;
        TextView content;
    }
    @Override
    public final View getView(View convertView, ViewGroup parent, Message data) {
        GiftViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new GiftViewHolder();
            // This layout differs from the other providers' layouts because it has the extra
            // iv_gift ImageView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_gift, null);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.giftImage = (ImageView) convertView.findViewById(R.id.iv_gift);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            // The cast assumes convertView was inflated by this provider with a GiftViewHolder
            // tag.
            viewHolder = (GiftViewHolder) convertView.getTag();
        }

        GiftMessage giftMessage = ((GiftMessage) data.getContent());
        String id = data.getSenderUserId();
        UserInfo userInfo = giftMessage.getUserInfo();
        // With no user info attached, the sender id serves as both id and name.
        if (userInfo == null) {
            userInfo = new UserInfo(id, id, Uri.EMPTY);
        }
        String userName = TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName();
        // Hands the message's gift value and the R.mipmap.ic_user resource to the shared image
        // loader for giftImage. This runs on every bind, so a recycled row shows the current gift.
        ImageLoaderFactory.getLoader().loadBg(giftMessage.getGift(), R.mipmap.ic_user, viewHolder.giftImage);

        String uLevel = giftMessage.getuLevel();
        String uType = giftMessage.getuType();
        RichTextBuilder builder = new RichTextBuilder();

        builder.appendRightImage(UserBadgeUtils.getLevelBadge(uLevel)).appendText(" ");
        builder.appendClickableText(userName, new UserNameClickSpan(userInfo)).appendText(" ")
                .appendImage(UserBadgeUtils.getTypeBadge(uType));
        // The fixed label closes the name line, just before the gift image in the row.
        builder.appendText("送");
        viewHolder.userName.setText(builder.builder);
        viewHolder.userName.setMovementMethod(LinkMovementMethod.getInstance());
        int count = giftMessage.getCount();
        // A count of 0 is shown as 1, so the suffix reads " X 1". A count of 5 reads " X 5".
        viewHolder.content.setText(new RichTextBuilder().appendText(" X " + (count == 0 ? 1 : count)).builder);

        return convertView;
    }
}
