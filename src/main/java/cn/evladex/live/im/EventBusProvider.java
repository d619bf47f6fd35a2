/*
 * Eagerly built singleton that exposes an EventBus. The field is filled from
 * ChatManager.getInstance() when this singleton is created, so it keeps whichever bus ChatManager
 * held at that moment.
 */
package cn.evladex.live.im;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands out the app's event bus. It is the same bus as ChatManager.eventBus, so guard and chat
 * events posted through either reach the live screens and the guard dialog.
 */
public final class EventBusProvider {

    private static final EventBusProvider instance = new EventBusProvider();

    public final EventBus eventBus = ChatManager.getInstance().eventBus;

    private EventBusProvider() {
    }

    public static EventBusProvider getInstance() {
        return instance;
    }
}
