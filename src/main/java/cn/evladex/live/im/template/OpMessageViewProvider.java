/*
 * Renders room-management events from an OpMessage as a single line of text, hiding the name
 * TextView. The sender is the actor; uId and uName name the affected user. The wording depends on
 * whether the logged-in user, read from SessionManager, is that affected user or the actor. A
 * "lock" event hides the content entirely.
 */
package cn.evladex.live.im.template;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.manager.SessionManager;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

@BindMessage(messageClass = OpMessage.class)
public final class OpMessageViewProvider implements MessageViewCreator {

    private final class OpViewHolder {
        TextView userName;
        TextView content;
    }
    @Override
    public final View getView(View convertView, ViewGroup parent, Message data) {
        OpViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new OpViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, null);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OpViewHolder) convertView.getTag();
        }
        viewHolder.userName.setTextColor(parent.getContext().getResources().getColor(R.color.color_F4A460));
        viewHolder.content.setTextColor(parent.getContext().getResources().getColor(R.color.color_77CB30));
        OpMessage opMessage = ((OpMessage) data.getContent());
        String id = data.getSenderUserId();
        UserInfo userInfo = opMessage.getUserInfo();
        // With no user info attached, the sender id serves as both the actor's id and name.
        if (userInfo == null) {
            userInfo = new UserInfo(id, id, Uri.EMPTY);
        }
        String type = opMessage.getType();
        String uId = opMessage.getuId();
        String tName = opMessage.getuName();
        // own is the actor's id and tOwn is the actor's display name; uId and tName describe the
        // affected user.
        String own = userInfo.getUserId();
        String tOwn = userInfo.getName();
        String msg = "";
        // The session user id is turned into a String so it can be compared with the String ids in
        // the message.
        String myId = String.valueOf(SessionManager.getInstance().getUser().getId());
        // Operation rows never show the name column; all of the text goes into the content view.
        viewHolder.userName.setVisibility(View.GONE);
        if (type.equals("lock")) {
            viewHolder.content.setVisibility(View.GONE);
        } else {
            // a recycled view may still be hidden from an earlier "lock" message
            viewHolder.content.setVisibility(View.VISIBLE);
            if (type.equals("add")) { //房间管理员添加
                // This uses a first-person sentence when the logged-in user is the affected user,
                // and otherwise names tName. Both forms name tOwn as the actor.
                msg = myId.equals(uId) ? "您被" + tOwn + "提升为管理员" : tName + "被" + tOwn + "提升为管理员";

            } else if (type.equals("cancel")) { //房间管理员取消
                msg = myId.equals(uId) ? "您被" + tOwn + "取消管理员" : tName + "被" + tOwn + "取消管理员";
            } else if (type.equals("kick")) { //房间踢人处理
                // For "kick" there are three cases: the viewer was kicked, the viewer did the
                // kicking (own matches myId), or a third party is watching.
                if (myId.equals(uId)) msg = "您已经被" + tOwn + "踢出直播间";
                else if (myId.equals(own)) msg = "您将" + tName + "踢出了直播间";
                else msg = tName + "被" + tOwn + "踢出了直播间";
            } else if (type.equals("forbid")) { // 禁言设置
                msg = myId.equals(uId) ? "您被" + tOwn + "禁言" : tName + "被" + tOwn + "禁言";
            }

            // An unrecognised type leaves msg as "", so the content is visible but empty.
            viewHolder.content.setText(msg);
        }
        return convertView;
    }
}
