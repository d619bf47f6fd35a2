/*
 * Shows a level in the progress tip by pairing the user's level badge bitmap with a grade icon
 * looked up by resource name, then handing both to setTip.
 */
package cn.evladex.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.evladex.live.emoticon.DrawableResolver;
import cn.evladex.live.emoticon.UserBadgeUtils;

/**
 * 直播间等级进度条
 */
public class LevelProgress extends TipProgress {

	public LevelProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LevelProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LevelProgress(Context context) {
		super(context);
	}

	public void setLevel(int level) {
		Bitmap bitmap = UserBadgeUtils.getBadgeBitmap("userlevel_", level);
		Drawable levelIcon = new BitmapDrawable(getResources(), bitmap);
		// Rounds level/10 up: levels 1 to 10 give grade 1, 11 gives grade 2, and level 0 gives
		// grade 0.
		int levelGrade = (level + 9) / 10;
		String iconName = "ic_dengji_" + levelGrade;
		Drawable gradeIcon = DrawableResolver.getDrawableByName(getContext(),
				iconName);
		LevelTip tip = new LevelTip(levelIcon, gradeIcon);
		setTip(tip);
	}
}
