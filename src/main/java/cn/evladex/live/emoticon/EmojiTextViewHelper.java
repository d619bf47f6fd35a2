/*
 * Sets a TextView's text with emoji replaced by EmojiDisplay spans scaled to that view's font
 * height, so emoji line up with the surrounding text.
 */
package cn.evladex.live.emoticon;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.sj.emoji.EmojiDisplay;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public final class EmojiTextViewHelper {
    public static void setEmojiText(TextView textView, String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        textView.setText(EmojiDisplay.spannableFilter(textView.getContext(), sb
                , text, EmoticonsKeyboardUtils.getFontHeight(textView)));
    }
}
