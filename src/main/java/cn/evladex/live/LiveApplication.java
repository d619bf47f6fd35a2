/*
 * Runs once per process before any component, storing itself in the static instance and then
 * setting up the app's services in a fixed order. Chat message types and view templates are
 * registered on ChatManager only after ChatManager.init. getInstance and getContext return null
 * until onCreate has run.
 */
package cn.evladex.live;

import android.app.Application;
import android.content.Context;

import cn.evladex.live.db.LiveDBManage;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.im.template.FMessage;
import cn.evladex.live.im.template.FMessageViewProvider;
import cn.evladex.live.im.template.GiftMessage;
import cn.evladex.live.im.template.GiftMessageViewProvider;
import cn.evladex.live.im.template.OpMessage;
import cn.evladex.live.im.template.OpMessageViewProvider;
import cn.evladex.live.im.template.OtherMessage;
import cn.evladex.live.im.template.ReplyTextMessage;
import cn.evladex.live.im.template.ReplyTextMessageViewProvider;
import cn.evladex.live.service.LiveService;

/**
 * Sets up what the app needs before any screen: preferences, the local databases, the IM with its
 * custom message types, and a config refresh.
 */
public class LiveApplication extends Application {

    private static final String RONG_APP_KEY = "YOUR_RONG_APP_KEY";

    /**
     * Written only in onCreate, where it takes the single Application object of the process.
     */
    private static LiveApplication instance;

    public static LiveApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so the static accessors already return this object while
        // those calls run.
        instance = this;
        PreferenceHelper.init(this);
        LiveDBManage.init(this);
        ChatManager.init(this, RONG_APP_KEY);
        // Each message class is registered as a type first. OtherMessage gets a type but no view
        // provider below.
        ChatManager.registerMessageType(FMessage.class);
        ChatManager.registerMessageType(GiftMessage.class);
        ChatManager.registerMessageType(ReplyTextMessage.class);
        ChatManager.registerMessageType(OpMessage.class);
        ChatManager.registerMessageType(OtherMessage.class);
        ChatManager.getInstance().registerTemplate(new FMessageViewProvider());
        ChatManager.getInstance().registerTemplate(new GiftMessageViewProvider());
        ChatManager.getInstance().registerTemplate(new OpMessageViewProvider());
        ChatManager.getInstance().registerTemplate(new ReplyTextMessageViewProvider());
        // Called last, once preferences, databases and chat are all set up.
        LiveService.updateConfig(this);
    }
}
