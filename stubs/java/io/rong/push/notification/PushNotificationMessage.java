/*
 * Stands in for RongCloud push's io.rong.push.notification.PushNotificationMessage: the text of a
 * push notification.
 */
package io.rong.push.notification;

public class PushNotificationMessage {

    /**
     * Only the text is kept here; RongCloud's class also carries the target id and conversation
     * type of the push.
     */
    private final String pushContent;

    public PushNotificationMessage(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushContent() {
        return pushContent;
    }
}
