// Replaces DefEmoticons of XhsEmoticonsKeyboard 2.x (com.sj.emoji), which Maven Central does not
// serve. The images are the app's drawables emoji_<code point in hex>.
package com.sj.emoji;

import cn.evladex.live.R;

/** The emoji offered by the emoticon keyboard, each with its image. */
public class DefEmoticons {

    /**
     * The table holds only the 40 code points 0x1f600 to 0x1f627, far fewer than the library's
     * table. EmojiDisplay builds its pattern and image map from it, so any other emoji stays plain
     * text.
     */
    public static final EmojiBean[] sEmojiArray = {
        bean(R.drawable.emoji_1f600, 0x1f600),
        bean(R.drawable.emoji_1f601, 0x1f601),
        bean(R.drawable.emoji_1f602, 0x1f602),
        bean(R.drawable.emoji_1f603, 0x1f603),
        bean(R.drawable.emoji_1f604, 0x1f604),
        bean(R.drawable.emoji_1f605, 0x1f605),
        bean(R.drawable.emoji_1f606, 0x1f606),
        bean(R.drawable.emoji_1f607, 0x1f607),
        bean(R.drawable.emoji_1f608, 0x1f608),
        bean(R.drawable.emoji_1f609, 0x1f609),
        bean(R.drawable.emoji_1f60a, 0x1f60a),
        bean(R.drawable.emoji_1f60b, 0x1f60b),
        bean(R.drawable.emoji_1f60c, 0x1f60c),
        bean(R.drawable.emoji_1f60d, 0x1f60d),
        bean(R.drawable.emoji_1f60e, 0x1f60e),
        bean(R.drawable.emoji_1f60f, 0x1f60f),
        bean(R.drawable.emoji_1f610, 0x1f610),
        bean(R.drawable.emoji_1f611, 0x1f611),
        bean(R.drawable.emoji_1f612, 0x1f612),
        bean(R.drawable.emoji_1f613, 0x1f613),
        bean(R.drawable.emoji_1f614, 0x1f614),
        bean(R.drawable.emoji_1f615, 0x1f615),
        bean(R.drawable.emoji_1f616, 0x1f616),
        bean(R.drawable.emoji_1f617, 0x1f617),
        bean(R.drawable.emoji_1f618, 0x1f618),
        bean(R.drawable.emoji_1f619, 0x1f619),
        bean(R.drawable.emoji_1f61a, 0x1f61a),
        bean(R.drawable.emoji_1f61b, 0x1f61b),
        bean(R.drawable.emoji_1f61c, 0x1f61c),
        bean(R.drawable.emoji_1f61d, 0x1f61d),
        bean(R.drawable.emoji_1f61e, 0x1f61e),
        bean(R.drawable.emoji_1f61f, 0x1f61f),
        bean(R.drawable.emoji_1f620, 0x1f620),
        bean(R.drawable.emoji_1f621, 0x1f621),
        bean(R.drawable.emoji_1f622, 0x1f622),
        bean(R.drawable.emoji_1f623, 0x1f623),
        bean(R.drawable.emoji_1f624, 0x1f624),
        bean(R.drawable.emoji_1f625, 0x1f625),
        bean(R.drawable.emoji_1f626, 0x1f626),
        bean(R.drawable.emoji_1f627, 0x1f627),
    };

    private static EmojiBean bean(int icon, int codePoint) {
        return new EmojiBean(icon, new String(Character.toChars(codePoint)));
    }
}
