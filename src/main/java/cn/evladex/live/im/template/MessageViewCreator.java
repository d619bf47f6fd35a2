/*
 * Contract each message view provider implements. It builds or refills a list row for one received
 * Message, reusing convertView when one is given.
 */
package cn.evladex.live.im.template;

import android.view.View;
import android.view.ViewGroup;

import io.rong.imlib.model.Message;

public interface MessageViewCreator<MessageContent> {
    View getView(View convertView, ViewGroup parent, Message data);
}
