/*
 * RxJava Func1 step for the live model that holds a message text, a Live and a guard flag fixed at
 * construction. Every upstream item yields a fresh sendCustomDanmu call with those same three
 * values.
 */
package cn.evladex.live.ui.live;

import cn.evladex.live.bean.Live;

import rx.functions.Func1;

final class CustomDanmuFunc implements Func1 {
  final LiveModel model;

  final String content;

  final Live live;

  final boolean isGuard;

  CustomDanmuFunc(LiveModel model, String content, Live live, boolean isGuard) {
    this.model = model;
    this.content = content;
    this.live = live;
    this.isGuard = isGuard;
  }

  @Override
  public Object call(Object result) {
    // The upstream result is discarded and replaced by sendCustomDanmu for the captured content and
    // live.
    return LiveModel.sendCustomDanmu(model, content, live, isGuard);
  }
}
