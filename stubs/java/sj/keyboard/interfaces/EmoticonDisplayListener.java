// Replaces EmoticonDisplayListener of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does
// not serve. Written from its callers.
package sj.keyboard.interfaces;

import android.view.ViewGroup;

import sj.keyboard.adpater.EmoticonsAdapter;

/** Fills one cell of an emoticon page: the emoticon there (null for an empty cell) or the delete button. */
public interface EmoticonDisplayListener<T> {
    void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, T t, boolean isDelBtn);
}
