/*
 * Receives push notification callbacks for arrival and click and only logs the push content of
 * each; it keeps no state and starts no navigation.
 */
package cn.evladex.live.im;

import android.content.Context;

import cn.garratec.util.SLog;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class LoLoPushReceiver extends PushMessageReceiver {

    /**
     * 收到推送消息后回调，仅打印日志
     *
     * @param context             上下文
     * @param pushNotificationMessage 融云推送消息实体类
     * @return 始终返回 false
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        // pushNotificationMessage is dereferenced without a check, so it must be non-null.
        SLog.i("onNotificationMessageArrived:" + pushNotificationMessage.getPushContent());
        // Both callbacks return false unconditionally and never read the context.
        return false;
    }

    /**
     * 通知消息被点击后回调，仅打印日志
     *
     * @param context             上下文
     * @param pushNotificationMessage 融云推送消息实体类
     * @return 始终返回 false
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        SLog.i("onNotificationMessageClicked:" + pushNotificationMessage.getPushContent());
        return false;
    }
}
