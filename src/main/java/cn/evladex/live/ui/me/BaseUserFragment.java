/*
 * Base fragment that inflates its layout from rootLayoutId and, after the superclass setup in
 * onViewCreated, runs initView and then initData. resolveTitle derives a title string resource
 * from the class name.
 */
package cn.evladex.live.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garratec.base.BaseFragment;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;

public abstract class BaseUserFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the container attaches it; the view is kept in
        // mRootView.
        mRootView = inflater.inflate(rootLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(getLayoutInflater(savedInstanceState));
        initData();
    }

    public final String resolveTitle() {
        // Example: EditSignFragment becomes editsign and is looked up as fragment_editsign; with
        // no such string, getIdentifier returns 0 and the title is empty.
        String name = getClass().getSimpleName().toLowerCase().replace("fragment", "");
        int resId = getResources().getIdentifier("fragment_" + name, "string", getActivity().getPackageName());
        return resId != 0 ? getString(resId) : "";
    }
}
