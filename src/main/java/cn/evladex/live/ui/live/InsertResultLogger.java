/*
 * Maps a database insert's row id to null after logging it; -1 is logged as an error and any other
 * id as success.
 */
package cn.evladex.live.ui.live;

import cn.garratec.util.SLog;

import rx.functions.Func1;

final class InsertResultLogger implements Func1 {
  final LiveModel model;

  InsertResultLogger(LiveModel model) {
    this.model = model;
  }

  @Override
  public Object call(Object result) {
    Long id = (Long) result;
    if (id != -1) {
      SLog.i("insert op.db success");
    } else {
      SLog.i("insert op.db error:" + id);
    }
    return null;
  }
}
