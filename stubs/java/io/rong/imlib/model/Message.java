/*
 * Stands in for RongCloud IM's io.rong.imlib.model.Message: a message content addressed to a
 * conversation (here a chat room), with its object name and, once sent or received, its sender.
 */
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

public class Message {

    private String targetId;
    private String senderUserId;
    private String objectName;
    private MessageContent content;

    /**
     * A message to targetId (only chat rooms exist here, so the type is not kept); the object
     * name comes from the content class's @MessageTag.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.content = content;
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        message.objectName = tag == null ? null : tag.value();
        return message;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getObjectName() {
        return objectName;
    }
}
