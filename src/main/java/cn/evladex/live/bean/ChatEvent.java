/*
 * Carries a chat event's type text together with the live and the target user it concerns.
 */
package cn.evladex.live.bean;

public class ChatEvent {

    public String type;

    public Live live;

    public User target;

    public ChatEvent(String type, Live live, User target) {
        super();
        this.type = type;
        this.live = live;
        this.target = target;
    }
}
