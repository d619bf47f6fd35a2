/*
 * Hides its view when the animation it listens to ends, keeping the view's space in the layout.
 */
package cn.evladex.live.gift;

import android.view.View;
import android.view.animation.Animation;

public final class HideAfterAnimListener implements Animation.AnimationListener {

    private View target;

    public HideAfterAnimListener(View target) {
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Skips the call when already invisible; a GONE view is changed to INVISIBLE too.
        if (target.getVisibility() != View.INVISIBLE) {
            target.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
