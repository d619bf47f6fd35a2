// Replaces EmojiBean of XhsEmoticonsKeyboard 2.x (com.sj.emoji), which Maven Central does not serve.
// Only the members the app calls, written from its callers.
package com.sj.emoji;

/** An emoji: its text and the drawable resource that shows it. */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
