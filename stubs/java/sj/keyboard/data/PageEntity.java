// Replaces PageEntity of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not serve.
// Only the members the app calls, written from its callers.
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/** One page of an emoticon pager; its view is made by the page's instantiate listener. */
public class PageEntity {
    private final PageViewInstantiateListener pageViewInstantiateListener;
    private View rootView;

    public PageEntity(PageViewInstantiateListener pageViewInstantiateListener) {
        this.pageViewInstantiateListener = pageViewInstantiateListener;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /** The view of this page: the listener's, or the root view set on the page. */
    public View instantiateItem(ViewGroup container, int position) {
        return pageViewInstantiateListener != null
                ? pageViewInstantiateListener.instantiateItem(container, position, this) : rootView;
    }
}
