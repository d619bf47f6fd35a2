/*
 * When the animation it listens to ends, starts the avatar and name animations, loads the avatar
 * image by URL into its view with a default user icon resource, and makes both views visible.
 */
package cn.evladex.live.gift;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public final class GiftAvatarAnimListener implements Animation.AnimationListener {

    private ImageView avatarView;
    private String avatarUrl;
    private TextView nameView;

    /**
     * Only stores the views and the two follow-up animations; nothing runs until the animation
     * this listener is attached to ends.
     */
    public GiftAvatarAnimListener(String avatarUrl, ImageView avatarView, TextView nameView, Animation avatarAnim, Animation textAnim) {
        this.avatarView = avatarView;
        this.avatarUrl = avatarUrl;
        this.nameView = nameView;
        this.textAnim = textAnim;
        this.avatarAnim = avatarAnim;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        avatarView.clearAnimation();
        avatarView.startAnimation(avatarAnim);
        // The name view gets no image load, only its animation and visibility below.
        ImageLoaderFactory.getLoader().load(avatarUrl, R.mipmap.ic_user, avatarView, null);
        avatarView.setVisibility(View.VISIBLE);
        nameView.startAnimation(textAnim);
        nameView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    Animation textAnim;

    Animation avatarAnim;

}
