/*
 * Wraps a single Gift as the payload of a gift push event.
 */
package cn.evladex.live.bean;

/**
 * 礼物消息推送
 */

public class GiftEvent {

    public Gift target;

    public GiftEvent(Gift gift) {
        this.target = gift;
    }

}
