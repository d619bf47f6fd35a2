/*
 * Shows scrolling comment bubbles. showDanmu inflates a bubble for one message, slides it across
 * the full screen width from right to left over eight seconds, and adds it to this layout. While a
 * bubble is still entering, danmuActive stays true; an update listener clears it once the bubble's
 * tail has moved a random gap past the right edge. When the animation ends, a task posted to the
 * handler from setHandler removes the bubble, so setHandler must be called first and the context
 * must be an Activity.
 */
package cn.evladex.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.bean.Danmu;
import cn.evladex.live.emoticon.EmojiTextViewHelper;
import cn.evladex.live.gift.GiftListener;
import cn.garratec.base.imageloader.ImageLoaderFactory;

import java.util.Random;

public class LiveDanmu extends LinearLayout {
    private Random random = new Random();
    private Handler handler;
    private OnClickListener clickListener;
    private GiftListener updateListener;
    public Danmu danmu;
    public boolean danmuActive = false;//弹幕是否正在进入屏幕

    public LiveDanmu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveDanmu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDanmu(Context context) {
        super(context);
    }

    public final void showDanmu(Danmu danmuMessage) {
        danmu = danmuMessage;
        // A null message only replaces the stored danmu: nothing is shown and danmuActive keeps
        // its value.
        if (danmuMessage != null) {
            danmuActive = true;
            View danmuView = View.inflate(getContext(), R.layout.item_live_danmu, null);
            TextView title = (TextView) danmuView.findViewById(R.id.tv_title);
            TextView content = (TextView) danmuView.findViewById(R.id.tv_content);
            ImageView avator = (ImageView) danmuView.findViewById(R.id.iv_user_avator);
            ImageLoaderFactory.getLoader().loadAvator(danmuMessage.avator, R.mipmap.ic_user_black, avator);
            title.setText(danmuMessage.title);
            EmojiTextViewHelper.setEmojiText(content, danmuMessage.content);

            // Measuring with UNSPECIFIED specs gives the bubble's natural width before layout.
            // That width sets the animation's end point and the offscreen threshold.
            danmuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            if (clickListener != null) {
                // The tag carries the message, so the shared click listener can read which message
                // a tapped view shows.
                danmuView.setTag(danmuMessage);
                danmuView.setOnClickListener(clickListener);
            }

            int width = danmuView.getMeasuredWidth();
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // Index 0 of this array is the display width.
            int screenWidth = (new int[]{manager.getDefaultDisplay().getWidth(),
                    manager.getDefaultDisplay().getHeight()})[0];
            // Going from screenWidth to -width, the bubble starts just past the right edge and
            // ends fully past the left edge.
            ObjectAnimator animator = ObjectAnimator.ofFloat(danmuView, View.TRANSLATION_X, new float[]{screenWidth, -width});
            animator.setDuration(8000L);
            animator.addUpdateListener(new OffscreenCheckListener(this, screenWidth, width, random.nextInt(200), animator));
            animator.addListener(new DanmuAnimatorListener(danmuView));
            animator.start();
            addView(danmuView);
        }

    }

    /**
     * 清除滑出屏幕的弹幕view
     */
    final class DanmuAnimatorListener implements Animator.AnimatorListener {
        View view;

        public DanmuAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // The context must be an Activity for this cast. While that Activity is finishing, no
            // removal is posted and the bubble stays a child.
            if (!((Activity) getContext()).isFinishing()) {
                handler.post(new RemoveViewTask(this, animation));
            }
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }

        @Override
        public final void onAnimationStart(Animator animation) {
        }
    }

    /**
     * Removes a danmu view whose animation has ended.
     */
    private final class RemoveViewTask implements Runnable {
        final DanmuAnimatorListener listener;
        final Animator animator;

        RemoveViewTask(DanmuAnimatorListener listener, Animator animator) {
            this.listener = listener;
            this.animator = animator;
        }

        @Override
        public final void run() {
            removeView(listener.view);
        }
    }

    /**
     * 检查弹幕是否可再次显示
     */
    private final class OffscreenCheckListener implements ValueAnimator.AnimatorUpdateListener {
        LiveDanmu owner;
        int danmuWidth;
        int randomOffset;
        int screenWidth;
        ObjectAnimator animator;

        public OffscreenCheckListener(LiveDanmu owner, int screenWidth, int danmuWidth, int randomOffset, ObjectAnimator animator) {
            this.owner = owner;
            this.screenWidth = screenWidth;
            this.danmuWidth = danmuWidth;
            this.randomOffset = randomOffset;
            this.animator = animator;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float translationX = (Float) animation.getAnimatedValue("translationX");

            // The test passes once the bubble's right end is randomOffset pixels left of the
            // screen's right edge. With a 1080 screen, a 400-wide bubble and an offset of 50, that
            // is translationX below 630. Removing all update listeners makes this run only once
            // per bubble.
            if (translationX < this.screenWidth - this.danmuWidth - this.randomOffset) {
                this.animator.removeAllUpdateListeners();
                this.owner.danmuActive = false;
            }
        }
    }

    public void setUpdateListener(GiftListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setDanmu(Danmu danmu) {
        this.danmu = danmu;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stores the listener for the bubble views instead of registering it on this layout.
        clickListener = listener;
    }

}
