/*
 * Error handler for LiveUserDialog requests. The raw Action1 hands over an Object, which is cast
 * to Throwable, so this handler only suits the error slot of subscribe.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;
import cn.garratec.dialog.DialogHelper;

/**
 * 请求失败时关闭加载框并提示错误信息。
 */
final class ErrorCallback implements Action1 {

    final LiveUserDialog dialog;

    ErrorCallback(final LiveUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call(final Object throwable) {
        final Throwable error = (Throwable) throwable;

        DialogHelper.dismissLoadingDialog();
        dialog.showToast(error.getMessage());
    }
}
