/*
 * Renders a RongCloud InformationNotificationMessage in the shared item_live_chat layout: a fixed
 * system label in one TextView and the notification text in the other. Recycling follows the same
 * holder-in-tag pattern as the other providers. Both text colors are set on every bind.
 */
package cn.evladex.live.im.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evladex.live.R;

import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

@BindMessage(messageClass = InformationNotificationMessage.class)
public final class InformationNotificationViewProvider implements MessageViewCreator {

    private final class NotificationViewHolder {
        TextView userName;
        TextView content;
    }
    @Override
    public final View getView(View convertView, ViewGroup parent, Message data) {
        NotificationViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new NotificationViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, null);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            // The cast assumes convertView was inflated here with a NotificationViewHolder tag.
            viewHolder = (NotificationViewHolder) convertView.getTag();
        }
        // The colors are reapplied each time because a recycled row keeps the colors last set on
        // it.
        viewHolder.userName.setTextColor(parent.getContext().getResources().getColor(R.color.color_F4A460));
        viewHolder.content.setTextColor(parent.getContext().getResources().getColor(R.color.color_77CB30));
        InformationNotificationMessage message = (InformationNotificationMessage) data.getContent();

        // The label is fixed; the notification carries no sender name or badges for this row.
        viewHolder.userName.setText("系统消息：");
        viewHolder.content.setText(message.getMessage());
        return convertView;
    }
}
