// Replaces PageViewInstantiateListener of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central
// does not serve. Written from its callers.
package sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

import sj.keyboard.data.PageEntity;

/** Makes (or hands back) the view of one page of an emoticon pager. */
public interface PageViewInstantiateListener<T extends PageEntity> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
