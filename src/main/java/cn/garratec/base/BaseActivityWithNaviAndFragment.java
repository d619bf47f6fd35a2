/*
 * Adds two fragment helpers on top of BaseActivityWithNavi; containerId must name a container in
 * that activity's layout.
 */
package cn.garratec.base;

import android.support.v4.app.Fragment;

import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;

/**
 * Activity with a navigation bar whose content holds fragments in containerId().
 */
public abstract class BaseActivityWithNaviAndFragment<T extends BasePresenter, E extends BaseModel> extends BaseActivityWithNavi<T, E> {

    protected abstract int containerId();

    /**
     * Shows fragment in containerId() in place of any other and puts title on the bar.
     */
    protected void show(Fragment fragment, String title) {
        // replace removes every fragment in the container, unlike the hide and show of
        // BaseActivityWithFragment, so a replaced fragment is not kept.
        getSupportFragmentManager().beginTransaction().replace(containerId(), fragment).commit();
        // tv_title is inherited from BaseActivityWithNavi.
        tv_title.setText(title);
    }

    /**
     * Adds fragment to containerId(). The transaction runs later, so this may be called before
     * the content is inflated.
     */
    protected void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId(), fragment).commit();
    }
}
