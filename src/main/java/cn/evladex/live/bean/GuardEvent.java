/*
 * Wraps a single Guard as the payload of a guard push event.
 */
package cn.evladex.live.bean;

/**
 * 守护消息推送
 */

public class GuardEvent {

    public Guard guard;

    public GuardEvent(Guard guard) {
        this.guard = guard;
    }

}
