/*
 * Runs when a sent gift's animation finishes, and drives the queue of gifts waiting to be shown.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.GiftEvent;
import cn.evladex.live.gift.GiftSelectCallback;
import cn.evladex.live.im.ChatManager;
import cn.garratec.base.ParentActivity;

final class GiftRemoveListener implements GiftSelectCallback {
    final BaseLiveActivity activity;

    GiftRemoveListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onGiftSelected(Gift gift) {
        // The GIF view is hidden first, so it does not stay on screen when the queue is now empty.
        this.activity.giftGifView.setVisibility(View.GONE);
        if (this.activity.sentGifts != null) {
            this.activity.sentGifts.remove(gift);
            // If gifts remain, the new head of the list is posted on the chat event bus so the
            // next animation starts. An empty list ends the chain.
            if (this.activity.sentGifts.size() > 0) {
                ChatManager.getInstance().eventBus.post(new GiftEvent(this.activity.sentGifts.get(0)));
            }
            ParentActivity.log("remove" + gift.getName() + "(" + gift.getTotalCount() + ") from gifts ,size:" + this.activity.sentGifts.size());
        }
    }
}
