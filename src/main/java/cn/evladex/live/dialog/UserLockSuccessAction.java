/*
 * Success callback that closes only the loading dialog, shows a fixed success toast and posts a
 * "lock" ChatEvent with the room and target user; LiveUserDialog stays open.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.im.ChatManager;
import cn.garratec.dialog.DialogHelper;

final class UserLockSuccessAction implements Action1 {
	UserLockSuccessAction(LiveUserDialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see rx.functions.Action1#call(java.lang.Object)
	 */
	@Override
	public final void call(Object obj) {
		DialogHelper.dismissLoadingDialog();
		dialog.showToast("封号成功");
		// No event is posted while user is null, for example when the detail query has not
		// delivered a user.
		if (dialog.user != null) {
			ChatManager.getInstance().eventBus.post(new ChatEvent("lock",
					dialog.live, dialog.user));
		}

	}

	final LiveUserDialog dialog;
}
