/*
 * Central entry point for the chat room client. Static helpers wrap RongIMClient init, connect,
 * disconnect and message type registration. The lazily built singleton holds the
 * content-class-to-view-template map and forwards all client callbacks onto the default EventBus.
 * Sends report back as MessageDump.SendEvent, while incoming messages and connection changes are
 * posted as ReceiveEvent and ConnectionStatusEvent by listeners that the constructor installs.
 * Subscribers only see events after the first getInstance call.
 */
package cn.evladex.live.im;

import android.content.Context;

import cn.evladex.live.im.template.BindMessage;
import cn.evladex.live.im.template.InformationNotificationViewProvider;
import cn.evladex.live.im.template.MessageViewCreator;
import cn.evladex.live.im.template.TextMessageViewProvider;
import cn.garratec.util.SLog;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 负责发送和接收消息，
 * 管理消息模板
 */
public final class ChatManager {

    /**
     * Volatile so the double-checked read in getInstance never sees a partly built manager.
     */
    private static volatile ChatManager instance;

    private static byte[] lock = new byte[0];

    /**
     * Keyed by message content class, so there is one template per class, and a later registration
     * for the same class replaces the earlier one.
     */
    public Map<Class<? extends MessageContent>, MessageViewCreator> templates = new HashMap<>();//各种消息模板
    public EventBus eventBus;


    private ChatManager() {
        this.eventBus = EventBus.getDefault();

        //@1 注册消息模板
        registerTemplate(new TextMessageViewProvider());
        registerTemplate(new InformationNotificationViewProvider());
        //@2 设置接受消息监听
        RongIMClient.getInstance().setOnReceiveMessageListener(new MessageReceiveListener(this));

        //@2 设置链接监听器
        if (RongIMClient.getInstance() != null)
            RongIMClient.getInstance().setConnectionStatusListener(new ConnectionListener(this));
    }

    /**
     * Double-checked: the unlocked check avoids synchronizing once the instance exists, and the
     * locked recheck stops two threads from both constructing it.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }


    /**
     * Errors from either call are logged and swallowed, so callers get no signal of failure;
     * logout sits after disconnect in the same try, so it is skipped if disconnect throws.
     */
    public static void disconnect() {
        try {
            RongIMClient.getInstance().disconnect();
            RongIMClient.getInstance().logout();
        } catch (Exception e) {
            SLog.e(e);
        }
    }


    /**
     * 注册
     */
    public static void registerMessageType(Class<? extends MessageContent> cls) {
        // 注册消息类型
        try {
            // Throws AnnotationNotFoundException when cls lacks a MessageTag annotation; that case
            // is only printed, and the type stays unregistered.
            RongIMClient.registerMessageType(cls);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 针对每种消息需要设置消息模板
     *
     * @param template 消息布局
     */
    //2 设置消息展示布局模板
    public final void registerTemplate(MessageViewCreator template) {
        //1 获取对应的消息
        BindMessage bindMessage = template.getClass().getAnnotation(BindMessage.class);
        // The template class must carry BindMessage; without it getAnnotation returns null and
        // this line throws.
        Class<? extends MessageContent> contentClass = bindMessage.messageClass();//绑定消息类
        //2 存储消息和消息模板的对应关系
        templates.put(contentClass, template);
    }

    /**
     * 发送消息
     *
     * @param message 会话界面需要发送的信息
     */
    //发送消息
    public final void sendMessage(Message message) {
        SendCallback callback = new SendCallback(this, message);
        EmptyResultCallback resultCallback = new EmptyResultCallback(this);

        // The outcome arrives later: SendCallback posts a SendEvent holding the original message,
        // while the result callback ignores its result.
        RongIMClient.getInstance().sendMessage(message, null, null, callback, resultCallback);
    }
}
