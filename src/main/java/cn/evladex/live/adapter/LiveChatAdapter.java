/*
 * Backs a list of live-room chat messages. Callers append incoming messages with addMessage, which
 * keeps only the latest 200, and getView turns each message into a row. A row's content comes from
 * the MessageViewCreator that ChatManager.templates maps to the message content's class. Each
 * row's BaseContainerView stores the object name of the message it last showed in its tag field,
 * so a later message of the same kind can hand the old content view back for reuse.
 */
package cn.evladex.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.evladex.live.R;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.im.template.BaseContainerView;
import cn.evladex.live.im.template.MessageViewCreator;

import io.rong.common.RLog;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间中聊天Adapter
 */

public class LiveChatAdapter extends BaseAdapter {

    private static final String TAG = "LiveIMAdapter";
    /**
     * Oldest message first; addMessage caps it at 200 entries.
     */
    private List<Message> msgList = new ArrayList<>();

    /**
     * Appends the message, and once the list passes 200 entries drops the oldest, so the 201st add
     * removes index 0. It does not notify observers, so the caller has to call
     * notifyDataSetChanged for the list to redraw.
     */
    public void addMessage(Message message) {
        msgList.add(message);
        if (msgList.size() > 200) {
            msgList.remove(0);
        }
    }

    public void clear() {
        msgList.clear();
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RLog.d(TAG, "getView position = " + position + ", convertView = " + convertView);
        ViewHolder viewHolder;
        // The first use of a row inflates item_live_im and caches its container in a ViewHolder
        // kept as the view's tag. Recycled rows read that holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_im, null);
            viewHolder = new ViewHolder();
            viewHolder.baseContainerView = (BaseContainerView) convertView.findViewById(R.id.rc_content);
            convertView.setTag(viewHolder);//save view holder
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Message uiMessage = msgList.get(position);

        ChatManager chatManager = ChatManager.getInstance();
        Class<?> mClass = uiMessage.getContent().getClass();


        //消息体
        MessageViewCreator creator = chatManager.templates.get(mClass);
        // Only content classes registered in templates get a content view; for any other class
        // the recycled row is emptied, so it shows nothing of the message it held before.
        if (creator != null) {
            BaseContainerView contentView = viewHolder.baseContainerView;
            String className = uiMessage.getObjectName();
            // If the object name matches the last bind, the creator gets the old content view to
            // refill. Otherwise the previous kind's view is removed and a fresh one is requested
            // by passing null.
            if (contentView.tag != null && contentView.tag.equals(className)) {
                contentView.contentView = creator.getView(contentView.contentView, contentView, uiMessage);
            } else {
                contentView.removeAllViews();
                contentView.contentView = creator.getView(null, contentView, uiMessage);
            }
            // A reused content view is already attached, and adding it again would throw. So only
            // a new view without a parent is added here.
            if (contentView.contentView.getParent() == null) {
                contentView.addView(contentView.contentView);
            }
            // Recorded so the next bind of this row can tell whether its content view fits the new
            // message.
            contentView.tag = className;
            contentView.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            viewHolder.baseContainerView.removeAllViews();
            viewHolder.baseContainerView.tag = null;
        }

        return convertView;
    }

    private class ViewHolder {

        public BaseContainerView baseContainerView;
    }
}
