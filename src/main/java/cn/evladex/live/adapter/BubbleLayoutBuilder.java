/*
 * Chooses the row view class for each adapter position. Rank items at positions 0 to 2 get
 * BubbleSpecialView, and later positions get BubbleGeneralView. Any other item type falls back to
 * the default mapping.
 */
package cn.evladex.live.adapter;

import cn.evladex.live.bean.Rank;

import io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder;
import io.nlopez.smartadapters.utils.Mapper;
import io.nlopez.smartadapters.views.BindableLayout;

public class BubbleLayoutBuilder extends DefaultBindableLayoutBuilder {
    @Override
    public Class<? extends BindableLayout> viewType(Object item, int position, Mapper mapper) {
        if (item instanceof Rank) {
            //前3名显示不同的样式
            if (position > 2) {
                return BubbleGeneralView.class;
            } else {
                return BubbleSpecialView.class;
            }
        }
        return super.viewType(item, position, mapper);
    }

    @Override
    public boolean allowsMultimapping() {
        // Needed so one item class can map to two view classes.
        return true;
    }
}
