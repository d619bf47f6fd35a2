/*
 * Floats flower images up from the bottom of the layout. Each addFlower call adds an ImageView
 * with a random rose drawable and plays three animations on it: a grow, a random tilt and a fading
 * cubic Bézier flight. The view is removed when they finish. onMeasure records the layout size and
 * the start x that addFlower and randomPoint read, so start holds flowers back until a measurement
 * has happened. All flowers share one LayoutParams, sized from the first drawable and centred at
 * the bottom, but the path animation then sets each view's x and y directly.
 */
package cn.evladex.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.evladex.live.R;
import cn.garratec.util.Utils;

import java.util.Random;

public class FlowerLayout extends RelativeLayout {
	private int maxStartX;
	private int flowerWidth;
	private int flowerHeight;
	private int layoutWidth;
	private int layoutHeight;
	private Random random = new Random();
	private LayoutParams flowerParams;
	private Drawable[] flowerDrawables;

	public FlowerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadFlowers();
	}

	public FlowerLayout(Context context) {
		super(context);
		loadFlowers();
	}

	private void loadFlowers() {
		flowerDrawables = new Drawable[15];
		flowerDrawables[0] = getResources().getDrawable(R.mipmap.ic_rose_1);
		flowerDrawables[1] = getResources().getDrawable(R.mipmap.ic_rose_2);
		flowerDrawables[2] = getResources().getDrawable(R.mipmap.ic_rose_3);
		flowerDrawables[3] = getResources().getDrawable(R.mipmap.ic_rose_4);
		flowerDrawables[4] = getResources().getDrawable(R.mipmap.ic_rose_5);
		flowerDrawables[5] = getResources().getDrawable(R.mipmap.ic_rose_6);
		flowerDrawables[6] = getResources().getDrawable(R.mipmap.ic_rose_7);
		flowerDrawables[7] = getResources().getDrawable(R.mipmap.ic_rose_8);
		flowerDrawables[8] = getResources().getDrawable(R.mipmap.ic_rose_9);
		flowerDrawables[9] = getResources().getDrawable(R.mipmap.ic_rose_10);
		flowerDrawables[10] = getResources().getDrawable(R.mipmap.ic_rose_11);
		flowerDrawables[11] = getResources().getDrawable(R.mipmap.ic_rose_12);
		flowerDrawables[12] = getResources().getDrawable(R.mipmap.ic_rose_13);
		flowerDrawables[13] = getResources().getDrawable(R.mipmap.ic_rose_14);
		flowerDrawables[14] = getResources().getDrawable(R.mipmap.ic_rose_15);
		// 只是用于获取宽高
		flowerHeight = flowerDrawables[0].getIntrinsicHeight();
		flowerWidth = flowerDrawables[0].getIntrinsicWidth();
		// One LayoutParams object is reused by every flower view, so each drawable is laid out at
		// the first drawable's intrinsic size.
		flowerParams = new LayoutParams(flowerWidth, flowerHeight);
		flowerParams.addRule(CENTER_HORIZONTAL, TRUE);
		// 底部居中
		flowerParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
	}

	public final class BezierEvaluator implements TypeEvaluator {
		private PointF mControl1;
		private PointF mControl2;

		public BezierEvaluator(PointF control1, PointF control2) {
			mControl1 = control1;
			mControl2 = control2;
		}

		@Override
		public final Object evaluate(float t, Object startValue, Object endValue) {
			PointF p0 = (PointF) startValue;
			PointF p3 = (PointF) endValue;
			PointF point = new PointF();
			// Cubic Bézier: the four points are weighted by (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and
			// t^3. So t=0 yields the start point, t=1 the end point, and t=0.5 gives the weights
			// 0.125, 0.375, 0.375 and 0.125.
			point.x = p0.x * (1 - t) * (1 - t) * (1 - t) + 3 * mControl1.x * (1 - t) * (1 - t) * t + 3 * mControl2.x * (1 - t) * t * t
					+ p3.x * t * t * t;
			point.y = p0.y * (1 - t) * (1 - t) * (1 - t) + 3 * mControl1.y * (1 - t) * (1 - t) * t + 3 * mControl2.y * (1 - t) * t * t
					+ p3.y * t * t * t;
			return point;
		}

	}

	private PointF randomPoint(int i) {
		PointF point = new PointF();
		point.x = random.nextInt(layoutWidth);
		// Random.nextInt needs a positive bound, so this depends on a measured height above 100
		// pixels. Dividing by i pulls the point upward: with height 1000 and a draw of 600, i=2
		// gives y=300, while i=1 gives 600.
		point.y = random.nextInt(layoutHeight - 100) / i;
		return point;
	}

	public final void start() {
		// 尚未测量完成时等待布局后再添加
		if (layoutHeight == 0 || layoutWidth == 0) {
			post(new Runnable() {
				@Override
				public void run() {
					FlowerLayout.this.start();
				}
			});
		} else {
			addFlower();
		}
	}

	public final void addFlower() {
		ImageView imageview = new ImageView(getContext());
		imageview.setImageDrawable(flowerDrawables[random.nextInt(15)]);
		imageview.setLayoutParams(flowerParams);
		addView(imageview);

		int angle = this.random.nextInt(130);// 偏移角度
		// nextInt(130) gives 0 to 129, and the random sign makes the final tilt anywhere from -129
		// to 129 degrees.
		angle = this.random.nextBoolean() ? angle : -angle;
		ObjectAnimator rotation = ObjectAnimator.ofFloat(imageview, ROTATION, new float[] { 0.0F, angle });
		rotation.setDuration(3000L);
		ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(imageview, SCALE_X, new float[] { 0.6F, 1.0F });
		ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(imageview, SCALE_Y, new float[] { 0.6F, 1.0F });
		AnimatorSet animator = new AnimatorSet();
		// The set's 500 ms duration applies to both scale animators, so the flower reaches full
		// size in the first sixth of its 3000 ms flight.
		animator.setDuration(500L);
		animator.setInterpolator(new LinearInterpolator());
		animator.playTogether(animatorScaleX, animatorScaleY);
		animator.setTarget(imageview);
		// 图片移动
		ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(randomPoint(2), randomPoint(1)), new PointF(maxStartX,
				layoutHeight), new PointF(this.random.nextInt(getWidth()), this.random.nextInt(200)));
		// The path runs from maxStartX on the bottom edge to a random x within 200 pixels of the
		// top. Its first control point, from randomPoint(2), lies in the upper half.
		valueAnimator.addUpdateListener(new PathUpdateListener(imageview));
		valueAnimator.setTarget(imageview);
		valueAnimator.setDuration(3000L);
		valueAnimator.setInterpolator(new LinearInterpolator());
		// 图片合并
		AnimatorSet flowerAnimator = new AnimatorSet();
		flowerAnimator.playTogether(new Animator[] { animator, rotation, valueAnimator });
		flowerAnimator.setTarget(imageview);
		flowerAnimator.addListener(new RemoveOnEndListener(imageview));
		flowerAnimator.start();
	}

	private final class RemoveOnEndListener extends AnimatorListenerAdapter {
		private View view;

		public RemoveOnEndListener(View view) {
			this.view = view;
		}

		@Override
		public final void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			removeView(view);
		}
	}

	private final class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		private View view;

		public PathUpdateListener(View view) {
			this.view = view;
		}

		@Override
		public final void onAnimationUpdate(ValueAnimator animation) {
			float animatedFraction = animation.getAnimatedFraction();
			PointF point = (PointF) animation.getAnimatedValue();
			// Setting x and y overrides the bottom-centre position from the shared LayoutParams.
			// Alpha falls from 1 to 0 with the fraction, so the flower is invisible when it
			// reaches the end point.
			this.view.setX(point.x);
			this.view.setY(point.y);
			this.view.setAlpha(1.0F - animatedFraction);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		layoutWidth = getMeasuredWidth();
		layoutHeight = getMeasuredHeight();
		// The start x lies Utils.dip2px(30) plus half a flower width in from the right edge. For
		// example, width 1080, a 90-pixel result and a 60-pixel flower give 1080 - 90 - 30 = 960.
		maxStartX = layoutWidth - Utils.dip2px(getContext(), 30.0F) - flowerWidth / 2;
	}
}
