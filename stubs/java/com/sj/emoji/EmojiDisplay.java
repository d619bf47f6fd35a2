// Replaces EmojiDisplay of XhsEmoticonsKeyboard 2.x (com.sj.emoji), which Maven Central does not serve.
// Only the members the app calls, written from its callers.
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the emoji of {@link DefEmoticons} in text and puts their images on it. An emoji is keyed by
 * its first code point in hex (as the app's EmojiInputFilter computes it).
 */
public class EmojiDisplay {
    private static final HashMap<String, Integer> ICONS = new HashMap<>();
    private static final Pattern PATTERN;

    static {
        StringBuilder regex = new StringBuilder();
        for (EmojiBean bean : DefEmoticons.sEmojiArray) {
            ICONS.put(Integer.toHexString(bean.emoji.codePointAt(0)), bean.icon);
            regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(bean.emoji));
        }
        PATTERN = Pattern.compile(regex.toString());
    }

    /** A matcher over the text whose matches are the known emoji. */
    public static Matcher getMatcher(String text) {
        return PATTERN.matcher(text);
    }

    /** Puts the image of each emoji of text on the same range of spannable; returns spannable. */
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize) {
        Matcher m = getMatcher(text.toString());
        while (m.find()) {
            String unicode = Integer.toHexString(Character.codePointAt(m.group(), 0));
            emojiDisplay(context, spannable, unicode, fontSize, m.start(), m.end());
        }
        return spannable;
    }

    /** Puts the image of the emoji with this code point (hex) on start..end of spannable, if it is known. */
    public static void emojiDisplay(Context context, Spannable spannable, String emojiHex, int fontSize, int start, int end) {
        Integer icon = ICONS.get(emojiHex);
        if (icon != null) {
            spannable.setSpan(new EmojiSpan(context, icon, fontSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
