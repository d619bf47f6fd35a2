/*
 * Switches the emoticon function view to the page set whose toolbar icon was tapped.
 */
package cn.evladex.live.ui.live;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.widget.EmoticonsToolBarView;

final class ToolBarItemClickListener implements EmoticonsToolBarView.OnToolBarItemClickListener {
    final BaseLiveActivity activity;

    ToolBarItemClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        this.activity.funcView.setCurrentPageSet(pageSetEntity);
    }
}
