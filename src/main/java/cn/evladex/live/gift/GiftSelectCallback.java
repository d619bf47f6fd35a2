/*
 * Receives the chosen gift; GifRunningCallback calls it after the GIF delay.
 */
package cn.evladex.live.gift;

import cn.evladex.live.bean.Gift;

public interface GiftSelectCallback {

    void onGiftSelected(Gift gift);
}
