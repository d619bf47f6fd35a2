/*
 * Guesses from layout changes whether the soft keyboard is open, and swaps the chat input bar with
 * the bottom toolbar to match.
 */
package cn.evladex.live.ui.live;

import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import cn.evladex.live.emoticon.UserBadgeUtils;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseLiveActivity activity;

    KeyboardLayoutListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.activity.liveMainLayout.getWindowVisibleDisplayFrame(r);
        // The hidden height is the root view height minus the visible frame height. With a 1920 px
        // root and a 1200 px visible frame it is 720.
        int heightDifference = this.activity.liveMainLayout.getRootView().getHeight() - (r.bottom -r.top);
        boolean hasMenuKey = ViewConfiguration.get(this.activity.context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Without hardware keys the on-screen navigation bar adds to the hidden height
        int difference = 100;
        if (!hasMenuKey && !hasBackKey) {
            difference = 100 + UserBadgeUtils.getNavigationBarHeight(this.activity.context);
        }
        // Below the threshold the keyboard is treated as closed. The input bar is put away only
        // when the keyboard flag is false and the emoticon panel is gone, so an open panel keeps
        // the input showing.
        if (heightDifference < difference) {
            if (!this.activity.keyboardShowing && this.activity.panelRoot.getVisibility() == View.GONE) {
                this.activity.chatInputLayout.setVisibility(View.GONE);
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
            }
        } else if (this.activity.keyboardShowing) {
            this.activity.contentEdit.setFocusable(true);
            this.activity.contentEdit.setFocusableInTouchMode(true);
            this.activity.contentEdit.requestFocus();
            this.activity.chatInputLayout.setVisibility(View.VISIBLE);
            this.activity.bottomLayout.setVisibility(View.GONE);
        }
    }
}
