/*
 * Stands in for RongCloud IM's io.rong.imlib.model.Conversation: only the conversation type the
 * app uses, the chat room.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only CHATROOM exists in this stub; RongCloud's ConversationType also has PRIVATE, GROUP,
         * SYSTEM and other types.
         */
        CHATROOM
    }
}
