/*
 * Base screen that wraps subclass content in a navigation layout. rootLayoutId supplies
 * base_with_navi, and initView sets up the navigation bar before putting the view from layout()
 * into the container frame, sized to fill it.
 */
package cn.garratec.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.garratec.R;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;

/**
 * BaseActivity with Navi
 */
public abstract class BaseActivityWithNavi<T extends BasePresenter, E extends BaseModel> extends BaseNaviActivity<T, E> {
    protected View view;

    @Override
    public int rootLayoutId() {
        return R.layout.base_with_navi;
    }

    @Override
    public void initView() {
        initNaviView();
        FrameLayout container = getView(R.id.container);
        view = layout(getLayoutInflater());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected abstract View layout(LayoutInflater inflater);

    /**
     * Looks up ids only inside the subclass content view, so it works only after initView has
     * stored that view.
     */
    public <T extends View> T findView(int id){
        return (T)view.findViewById(id);
    }
}
