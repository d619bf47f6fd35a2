/*
 * Holds a pager's pages as two parallel lists. addFragment always grows them together, keeping
 * index i of fragments matched with index i of titles.
 */
package cn.garratec.base.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a {@link ModelPagerAdapter}: fragments with their titles, in order.
 */
public class PagerModelManager {
    final List<Fragment> fragments = new ArrayList<>();
    final List<CharSequence> titles = new ArrayList<>();

    public void addFragment(Fragment fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Adds the fragments with the title at the same index.
     */
    public void addCommonFragment(List<? extends Fragment> fragments, List<String> titles) {
        // The loop runs over the fragments list. For example, 3 fragments with 2 titles throws at
        // index 2, after two pages have already been added.
        for (int i = 0; i < fragments.size(); i++) {
            addFragment(fragments.get(i), titles.get(i));
        }
    }
}
