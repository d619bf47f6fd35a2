/*
 * Plain holder read by TipProgress; either icon may be null, and TipProgress then skips drawing
 * it.
 */
package cn.evladex.live.widget;

import android.graphics.drawable.Drawable;

/**
 * The two icons a TipProgress shows: the level badge, which follows the progress, and the grade
 * icon at the end of the bar.
 */
public class LevelTip {
    final Drawable levelIcon;
    final Drawable gradeIcon;

    public LevelTip(Drawable levelIcon, Drawable gradeIcon) {
        this.levelIcon = levelIcon;
        this.gradeIcon = gradeIcon;
    }
}
