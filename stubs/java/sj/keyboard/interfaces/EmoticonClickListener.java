// Replaces EmoticonClickListener of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does
// not serve. Written from its callers.
package sj.keyboard.interfaces;

/** Told of a tap on an emoticon (or on the delete button, with {@code isDelBtn} true). */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
