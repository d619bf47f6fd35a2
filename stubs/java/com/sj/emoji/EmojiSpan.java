// Replaces EmojiSpan of XhsEmoticonsKeyboard 2.x (com.sj.emoji), which Maven Central does not serve.
// Only the members the app calls, written from its callers.
package com.sj.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/** Draws an emoji's image, size x size pixels, in place of its text. */
public class EmojiSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resourceId;
    private final int size;
    private Drawable drawable;

    public EmojiSpan(Context context, int resourceId, int size) {
        super(ALIGN_BOTTOM);
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            drawable = context.getDrawable(resourceId);
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }
}
