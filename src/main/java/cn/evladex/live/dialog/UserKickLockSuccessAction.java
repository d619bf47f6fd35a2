/*
 * Success callback that closes the loading dialog and LiveUserDialog, shows a fixed success toast
 * and posts a "lock" ChatEvent with the room and target user.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.im.ChatManager;
import cn.garratec.dialog.DialogHelper;

final class UserKickLockSuccessAction implements Action1 {
	UserKickLockSuccessAction(LiveUserDialog dialog) {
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
		dialog.dismiss();
		dialog.showToast("封号成功");
		// Posts the same "lock" event as UserLockSuccessAction; this variant differs by also
		// dismissing the dialog.
		if (dialog.user != null) {
			ChatManager.getInstance().eventBus.post(new ChatEvent("lock",
					dialog.live, dialog.user));
		}
	}

	final LiveUserDialog dialog;
}
