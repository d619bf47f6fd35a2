package cn.evladex.live.ui.live;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.evladex.live.R;

final class KeyboardShowingListener implements KeyboardUtil.OnKeyboardShowingListener {
    final BaseLiveActivity activity;

    KeyboardShowingListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        // The button shows the emotion icon while the keyboard is up and the keyboard icon
        // otherwise.
        this.activity.keyboardShowing = isShowing;
        if (this.activity.keyboardShowing) {
            this.activity.emotionButton.setImageResource(R.mipmap.ic_emotion);
        } else {
            this.activity.emotionButton.setImageResource(R.mipmap.ic_keyboard);
        }
    }
}
