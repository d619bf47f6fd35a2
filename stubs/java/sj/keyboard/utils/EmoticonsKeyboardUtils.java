// Replaces EmoticonsKeyboardUtils of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does
// not serve. Only the members the app calls, written from its callers.
package sj.keyboard.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class EmoticonsKeyboardUtils {

    /** The height of a line of this view's font, in pixels: the size emoticon images are drawn at. */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
