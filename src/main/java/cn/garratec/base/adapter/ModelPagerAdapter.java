/*
 * Adapts a PagerModelManager to a ViewPager: position n maps to the nth fragment and the nth title
 * of the manager's parallel lists.
 */
package cn.garratec.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over the pages of a {@link PagerModelManager}, read when asked, so pages added
 * after construction count.
 */
public class ModelPagerAdapter extends FragmentPagerAdapter {
    private final PagerModelManager manager;

    public ModelPagerAdapter(FragmentManager fm, PagerModelManager manager) {
        super(fm);
        this.manager = manager;
    }

    @Override
    public Fragment getItem(int position) {
        // The manager's list is read directly, so a position past its size throws
        // IndexOutOfBoundsException.
        return manager.fragments.get(position);
    }

    @Override
    public int getCount() {
        return manager.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return manager.titles.get(position);
    }
}
