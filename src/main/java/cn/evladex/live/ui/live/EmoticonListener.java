/*
 * Relays emoticon pager events to the host activity's views. A set change selects the toolbar
 * button matching the set's uuid, and page moves are passed unchanged to the indicator view.
 */
package cn.evladex.live.ui.live;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.widget.EmoticonsFuncView;

final class EmoticonListener implements EmoticonsFuncView.OnEmoticonsPageViewListener {
  final BaseLiveActivity host;

  EmoticonListener(BaseLiveActivity host) {
    this.host = host;
  }

  @Override
  public void emoticonSetChanged(PageSetEntity pageSetEntity) {
    host.toolBarView.setToolBtnSelect(pageSetEntity.getUuid());
  }

  @Override
  public void playTo(int position, PageSetEntity pageSetEntity) {
    host.indicatorView.playTo(position, pageSetEntity);
  }

  @Override
  public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
    host.indicatorView.playBy(oldPosition, newPosition, pageSetEntity);
  }
}
