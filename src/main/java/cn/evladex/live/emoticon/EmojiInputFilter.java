/*
 * Keeps emoji spans in an EditText in step with its text as the user types. On each change it
 * clears old emoji spans from the changed start onward. It then rescans that tail for emoji and
 * lets EmojiDisplay draw each one sized to the field's font height.
 */
package cn.evladex.live.emoticon;

import android.text.Spannable;
import android.widget.EditText;

import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.util.regex.Matcher;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * 表情输入过滤
 */
public final class EmojiInputFilter extends EmoticonFilter {

    /**
     * Cached on the first filter call; -1 means the font height has not been measured yet.
     */
    private int fontHeight = -1;

    @Override
    public final void filter(EditText editText, CharSequence charSequence, int start, int before, int count) {
        fontHeight = fontHeight == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText) : fontHeight;
        Spannable spannable = editText.getText();
        int end = charSequence.toString().length();
        if (start != end) {
            EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);
            for (int i = 0; i < spans.length; i++) {
                spannable.removeSpan(spans[i]);
            }
        }
        // Matches run on the tail beginning at start, so their offsets are shifted back by start;
        // e.g. start 3 and a match at 0..2 give a span at 3..5.
        Matcher m = EmojiDisplay.getMatcher(charSequence.toString().substring(start, charSequence.toString().length()));
        if (m != null) {
            while (m.find()) {
                String unicode = Integer.toHexString(Character.codePointAt(m.group(), 0));
                EmojiDisplay.emojiDisplay(editText.getContext(), editText.getText(), unicode, fontHeight, m.start() + start, m.end() + start);
            }
        }
    }
}
