/*
 * Carries no data; the event's type alone is its content.
 */
package cn.evladex.live.bean;

public class VerifyEvent {
}
