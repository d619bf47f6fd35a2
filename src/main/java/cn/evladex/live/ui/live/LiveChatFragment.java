/*
 * Shows a chatroom's messages in a bottom-anchored list. Every entry, chat message or system
 * notice, is posted as a message with what 100 and appended in processMessage. processMessage then
 * checks the configured descriptions map for a notice keyed by the new message count. initView
 * wires the views, reads that map from ConfigManager and posts the first notice, and
 * conversationId addresses the notices.
 */
package cn.evladex.live.ui.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evladex.live.R;
import cn.evladex.live.adapter.LiveChatAdapter;
import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.manager.ConfigManager;
import cn.garratec.base.BaseFragment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.HashMap;
import java.util.Map;

public final class LiveChatFragment extends BaseFragment {
  /**
   * Applied to chatLayout in initView, so it must be assigned before initView runs to take effect.
   */
  View.OnTouchListener touchListener;
  InputMethodManager inputMethodManager;
  LinearLayout chatLayout;
  ListView chatList;
  public LiveChatAdapter chatAdapter;
  /**
   * Starts empty, then initView replaces it with the config's map, which may be null.
   */
  Map<Integer,String> descriptions;
  String conversationId;

  public LiveChatFragment() {
    this.descriptions = new HashMap<>();
  }

  @SuppressLint("ValidFragment")
  public LiveChatFragment(String conversationId) {
    this();
    this.conversationId = conversationId;
  }

  @Override
  public int rootLayoutId() {
    return R.layout.fragment_live_chat;
  }

  @Override
  public void initView(LayoutInflater inflater) {
    this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    this.chatLayout = (LinearLayout) getView(R.id.ll_chat);
    this.chatList = (ListView) getView(R.id.list_chat);
    this.chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    this.chatList.setStackFromBottom(true);
    this.chatAdapter = new LiveChatAdapter();
    this.chatList.setAdapter(this.chatAdapter);
    this.chatList.setSelection(chatList.getCount() - 1);
    this.chatLayout.setOnTouchListener(touchListener);
    ConfigInfo config = ConfigManager.getInstance().getConfigInfo();
    Map<Integer,String> descriptions = config != null ? config.getChatDesc() : null;
    this.descriptions = descriptions;
    // Falls back to the system_1 string when there is no config, the map is empty, or key 0 has no
    // text.
    if (descriptions == null || descriptions.size() <= 0
        || TextUtils.isEmpty(descriptions.get(0))) {
      String systemNotice = getResources().getString(R.string.system_1);
      this.showSystemNotice(systemNotice);
    } else {
      this.showSystemNotice(descriptions.get(0));
    }
  }

  public final void showSystemNotice(String text) {
    InformationNotificationMessage infoMessage = InformationNotificationMessage.obtain(text);
    // With the no-argument constructor conversationId stays null, and String.valueOf turns it into
    // the text "null" as the target id.
    Message targetMessage =
        Message.obtain(String.valueOf(conversationId),
            Conversation.ConversationType.CHATROOM, infoMessage);
    android.os.Message msg = new android.os.Message();
    msg.what = 100;
    msg.obj = targetMessage;
    this.postMessage(msg);
  }

  @Override
  public void processMessage(android.os.Message msg) {
    super.processMessage(msg);
    switch (msg.what) {
      case 100:
        this.chatAdapter.addMessage((Message) msg.obj);
        this.chatAdapter.notifyDataSetChanged();
        // Notices count too. The first notice makes the count 1, so a key 1 entry follows it.
        // Likewise, 4 messages plus a new one give 5, key 5 fires, and that notice makes 6 and
        // checks key 6.
        int messageSize = this.chatAdapter.getCount();
        // A configured notice keyed by the message count is shown once that count is reached
        Map<Integer,String> descriptions = this.descriptions;
        if (descriptions != null) {
          String des = descriptions.get(messageSize);
          if (!TextUtils.isEmpty(des)) {
            this.showSystemNotice(des);
          }
        }
        break;
      // Re-applies bottom-anchored auto-scroll, the same setup initView performs.
      case 101:
        this.chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        this.chatList.setStackFromBottom(true);
        break;
    }
  }

  /**
   * Uses the same what 100 path as notices, so user messages also advance the count that triggers
   * configured notices.
   */
  public void sendChatMessage(Message message) {
    android.os.Message msg = new android.os.Message();
    msg.what = 100;
    msg.obj = message;
    this.postMessage(msg);
  }
}
