/*
 * Event types that the im package posts on EventBus: a send outcome, a received message and a
 * connection status. Send and receive events carry the Rong Message plus an int, and their
 * toString renders a multi-line debug dump whose fields depend on the content type. Text, gift,
 * reply and information notification contents are recognised, and any other type prints only the
 * target id. Formatting never throws: any exception while reading fields turns the dump into the
 * fixed text convert error.
 */
package cn.evladex.live.im;

import android.text.TextUtils;

import cn.evladex.live.im.template.GiftMessage;
import cn.evladex.live.im.template.ReplyTextMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public final class MessageDump {

    /**
     * Posted by SendCallback once per sendMessage call.
     */
    public static final class SendEvent {
        public SendEvent(Message message, int code) {
            this.message = message;
            this.code = code;
        }

        public Message message;
        /**
         * 0 on success, otherwise the numeric value of the client's ErrorCode, as set by
         * SendCallback.
         */
        public int code;

        @Override
        public final String toString() {
            // Example: a TextMessage sent to target room1 with text hi gives lines targetId:room1,
            // content:hi, txt.extra and username, each preceded by a newline; null values
            // concatenate as the word null.
            try {
                MessageContent content = message.getContent();

                String targetId = message.getTargetId(); //目标

                StringBuilder builder = new StringBuilder();
                builder.append("\n targetId:" + targetId);
                if (content instanceof TextMessage) {//文本消息
                    TextMessage textMessage = (TextMessage) content;
                    // A content with no user info makes userInfo null, so getName throws and the
                    // catch below returns convert error instead of a partial dump.
                    UserInfo userInfo = textMessage.getUserInfo();

                    builder
                            .append("\n content:" + textMessage.getContent())
                            .append("\n txt.extra:" + textMessage.getExtra())
                            .append("\n username:" + userInfo.getName());

                } else if (content instanceof GiftMessage) {
                    GiftMessage giftMessage = (GiftMessage) content;
                    UserInfo userInfo = giftMessage.getUserInfo();
                    // count and curCount are ints, so a gift decoded without those keys shows 0
                    // here.
                    int count = giftMessage.getCount();
                    int curCount = giftMessage.getCurCount();
                    String gift = giftMessage.getGift();
                    String giftId = giftMessage.getGiftId();
                    String uType = giftMessage.getuType();

                    builder
                            .append("\n count:" + count)
                            .append("\n curCount:" + curCount)
                            .append("\n gift:" + gift)
                            .append("\n giftId:" + giftId)
                            .append("\n uType:" + uType)
                            .append("\n username:" + userInfo.getName());

                } else if (content instanceof ReplyTextMessage) {
                    ReplyTextMessage replyMessage = (ReplyTextMessage) content;
                    UserInfo userInfo = replyMessage.getUserInfo();
                    // Both the sender and the replied-to user must be present, or the dump falls
                    // back to convert error.
                    UserInfo replyUser = replyMessage.getReplyUser();

                    builder
                            .append("\n content:" + replyMessage.getContent())
                            .append("\n uType:" + replyMessage.getuType())
                            .append("\n replyUType:" + replyMessage.getReplyUType())
                            .append("\n name:" + userInfo.getName())
                            .append("\n replyName:" + replyUser.getName());
                } else if (content instanceof InformationNotificationMessage) {
                    InformationNotificationMessage notificationMessage = (InformationNotificationMessage) content;
                    String msg = notificationMessage.getMessage();
                    // An empty or null notification text is shown as the literal null, so both
                    // cases print the same.
                    builder.append(
                            "\n content:" + (TextUtils.isEmpty(msg) ? "null" : msg)
                    ).append("\n extra:" + notificationMessage.getExtra());
                }
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception; the stack trace has already been printed.
            return "convert error";
        }
    }


    /**
     * Posted by MessageReceiveListener for each incoming message, with index passed through
     * unchanged from the client callback.
     */
    public static final class ReceiveEvent {
        public ReceiveEvent(Message message, int index) {
            this.message = message;
            this.index = index;
        }

        public Message message;
        /**
         * Carried only for subscribers; toString does not print it.
         */
        public int index;

        @Override
        public final String toString() {
            // Formats exactly like SendEvent.toString, including the convert error fallback, so a
            // change to one dump should be mirrored in the other.
            try {
                MessageContent content = message.getContent();

                String targetId = message.getTargetId(); //目标

                StringBuilder builder = new StringBuilder();
                builder.append("\n targetId:" + targetId);
                if (content instanceof TextMessage) {//文本消息
                    TextMessage textMessage = (TextMessage) content;
                    UserInfo userInfo = textMessage.getUserInfo();

                    builder
                            .append("\n content:" + textMessage.getContent())
                            .append("\n txt.extra:" + textMessage.getExtra())
                            .append("\n username:" + userInfo.getName());

                } else if (content instanceof GiftMessage) {
                    GiftMessage giftMessage = (GiftMessage) content;
                    UserInfo userInfo = giftMessage.getUserInfo();
                    int count = giftMessage.getCount();
                    int curCount = giftMessage.getCurCount();
                    String gift = giftMessage.getGift();
                    String giftId = giftMessage.getGiftId();
                    String uType = giftMessage.getuType();

                    builder
                            .append("\n count:" + count)
                            .append("\n curCount:" + curCount)
                            .append("\n gift:" + gift)
                            .append("\n giftId:" + giftId)
                            .append("\n uType:" + uType)
                            .append("\n username:" + userInfo.getName());

                } else if (content instanceof ReplyTextMessage) {
                    ReplyTextMessage replyMessage = (ReplyTextMessage) content;
                    UserInfo userInfo = replyMessage.getUserInfo();
                    UserInfo replyUser = replyMessage.getReplyUser();

                    builder
                            .append("\n content:" + replyMessage.getContent())
                            .append("\n uType:" + replyMessage.getuType())
                            .append("\n replyUType:" + replyMessage.getReplyUType())
                            .append("\n name:" + userInfo.getName())
                            .append("\n replyName:" + replyUser.getName());
                } else if (content instanceof InformationNotificationMessage) {
                    InformationNotificationMessage notificationMessage = (InformationNotificationMessage) content;
                    String msg = notificationMessage.getMessage();
                    builder.append(
                            "\n content:" + (TextUtils.isEmpty(msg) ? "null" : msg)
                    ).append("\n extra:" + notificationMessage.getExtra());
                }
                // Content types not matched above still reach here, giving just the targetId line.
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "convert error";
        }
    }

    /**
     * Posted by ConnectionListener on every status change; status is the client's enum value as
     * received.
     */
    public static final class ConnectionStatusEvent {

        public ConnectionStatusEvent(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
            this.status = status;
        }

        public RongIMClient.ConnectionStatusListener.ConnectionStatus status;

    }

}
