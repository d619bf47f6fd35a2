/*
 * Only drawing is overridden, so the span's width and line metrics still come from ImageSpan; only
 * the image's vertical position changes.
 */
package cn.evladex.live.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An inline image, such as a badge, drawn centred on the line's text instead of on its baseline.
 */
public class GravityImageSpan extends ImageSpan {

    public GravityImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The middle of the text is halfway between ascent and descent below the baseline y.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // save and restore keep the translation from affecting whatever is drawn on the canvas
        // afterwards.
        canvas.save();
        // Example: baseline y 100, ascent -28, descent 8, image 20 high gives 100 + (-20)/2 - 10 =
        // 80, so the image spans 80 to 100 around the text middle at 90.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
