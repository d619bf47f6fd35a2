/*
 * Rx error handler: casts the emitted value to Throwable and shows its message as a toast on the
 * dialog.
 */
package cn.evladex.live.dialog;

final class OperationErrorAction implements rx.functions.Action1 {
    final LiveUserDialog view;

    OperationErrorAction(LiveUserDialog view) {
        this.view = view;
    }

    @Override
    public final void call(Object obj) {
        Throwable throwable = (Throwable) obj;
        view.showToast("操作失败：" + throwable.getMessage());
    }
}
