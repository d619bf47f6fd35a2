/*
 * Error callback that toasts a fixed failure prefix followed by the Throwable's message; it does
 * not close the loading dialog.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

final class UserQueryErrorAction implements Action1 {
	UserQueryErrorAction(LiveUserDialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see rx.functions.Action1#call(java.lang.Object)
	 */
	@Override
	public final void call(Object obj) {
		Throwable throwable = (Throwable) obj;
		dialog.showToast("查询失败：" + throwable.getMessage());
	}

	final LiveUserDialog dialog;
}
