// Replaces EmoticonFilter of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not
// serve. Written from its callers.
package sj.keyboard.interfaces;

import android.widget.EditText;

/** Run by an EmoticonsEditText on each change of its text (arguments as in TextView.onTextChanged). */
public abstract class EmoticonFilter {
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
