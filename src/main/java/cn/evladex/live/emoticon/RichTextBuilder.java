/*
 * Chains styled pieces into one SpannableStringBuilder for display: plain, coloured, sized and
 * clickable text, and inline bitmaps drawn by GravityImageSpan. Each append method returns the
 * same builder, and callers read the result from the public builder field.
 */
package cn.evladex.live.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.widget.GravityImageSpan;
import cn.garratec.util.Utils;

public final class RichTextBuilder {
    public Context context;
    public SpannableStringBuilder builder;

    public RichTextBuilder() {
        // The application context is used only to convert dip sizes for images.
        context = LiveApplication.getInstance();
        builder = new SpannableStringBuilder();
    }

    public final RichTextBuilder appendText(String text) {
        // Null text appends nothing instead of the word null.
        builder.append(text != null ? text : "");
        return this;
    }

    public final RichTextBuilder appendColoredText(String text, int color) {
        text = text != null ? text : "";
        CharacterStyle colorStyle = createColorSpan(color);
        builder.append(buildStyledSpannable(text, colorStyle));
        return this;
    }

    private static Spannable buildStyledSpannable(String text, CharacterStyle... styles) {
        Spannable spannable = new SpannableString(text);
        for (int i = 0; i < styles.length; i++) {
            // Each style covers the whole piece; exclusive bounds keep text appended later from
            // picking up the style.
            spannable.setSpan(styles[i], 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static CharacterStyle createColorSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    public final RichTextBuilder appendSizedText(String text, int size, int color) {
        CharacterStyle sizeStyle = new AbsoluteSizeSpan(size);
        CharacterStyle colorStyle = createColorSpan(color);
        Spannable spannable = buildStyledSpannable(text, sizeStyle, colorStyle);
        builder.append(spannable);
        return this;
    }

    /**
     * The span reacts to taps only if the TextView has a movement method such as
     * LinkMovementMethod set.
     */
    public final RichTextBuilder appendClickableText(String text, ClickableSpan span) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannable);
        return this;
    }

    public final RichTextBuilder appendImage(Bitmap bitmap) {
        // Inline icons are scaled to an 18 by 18 dip square.
        int width = Utils.dip2px(context, 18);
        int height = Utils.dip2px(context, 18);
        builder.append(createImageSpan(bitmap, width, height));
        return this;
    }

    public final RichTextBuilder appendRightImage(Bitmap bitmap) {
        // The right-hand badge is wider, 30 by 18 dip.
        int width = Utils.dip2px(context, 30);
        int height = Utils.dip2px(context, 18);
        builder.append(createImageSpan(bitmap, width, height));
        return this;
    }

    public static Spannable createImageSpan(Bitmap bitmap, int width, int height) {
        Spannable spannable;
        // A null bitmap yields an empty piece, so the append adds nothing rather than failing.
        if (bitmap == null) {
            spannable = new SpannableString("");
        } else {
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, width, height);
            // One placeholder character carries the image span, so the image takes one character
            // position in the text.
            spannable = new SpannableString("1");
            spannable.setSpan(new GravityImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
