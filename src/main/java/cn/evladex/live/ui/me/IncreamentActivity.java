/*
 * Hosts one BaseUserFragment chosen at run time. newArguments packs the fragment class and its
 * argument bundle, and the starting intent carries them under the package-name key. initView
 * creates and adds the fragment, and the title is taken from the fragment's resolveTitle.
 */
package cn.evladex.live.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.evladex.live.R;
import cn.garratec.base.BaseActivityWithNaviAndFragment;

public class IncreamentActivity extends BaseActivityWithNaviAndFragment {
    private Class<? extends BaseUserFragment> fragmentClass;
    private BaseUserFragment fragment;

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_increament, null);
    }

    @Override
    protected int containerId() {
        return R.id.fl_content;
    }

    @Override
    protected String title() {
        String result = "";
        // Any exception, for example when the fragment has not been created yet, gives an empty
        // title.
        try {
            result = fragment.resolveTitle();
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    @Override
    public void initNaviView() {
        super.initNaviView();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        checkNotNull(intent);
        Bundle bundle = intent.getBundleExtra(getPackageName());
        checkNotNull(bundle);

        // The fragment is created and added before super.initView runs. If reflection fails, the
        // error is printed and no fragment is added.
        fragmentClass = (Class) bundle.getSerializable("fragment_extra");
        try {
            fragment = fragmentClass.newInstance();
            fragment.setArguments(bundle.getBundle("args_extra"));
            addFragment(fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        super.initView();
    }

    @Override
    public void onAttachFragment(android.support.v4.app.Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the fragment created in initView updates the title; any other attached fragment is
        // ignored.
        if (fragment == this.fragment) {
            checkNotNull(this.fragment);
            this.tv_title.setText(this.fragment.resolveTitle());
        }
    }

    private static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException(obj.getClass().getSimpleName() + " is null");
        }
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    /**
     * The class goes under fragment_extra and the arguments under args_extra, which are the keys
     * initView reads back.
     */
    public static Bundle newArguments(Class<? extends BaseUserFragment> clazz, Bundle args) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("fragment_extra", clazz);
        bundle.putBundle("args_extra", args);
        return bundle;
    }
}
