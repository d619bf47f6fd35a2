/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package cn.evladex.live.gift;

public interface GiftListener {

}
