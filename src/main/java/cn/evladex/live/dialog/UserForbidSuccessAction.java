/*
 * Success callback that closes the loading dialog and then LiveUserDialog, and posts a "forbid"
 * ChatEvent carrying the room and target user on the chat event bus.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.im.ChatManager;
import cn.garratec.dialog.DialogHelper;

final class UserForbidSuccessAction implements Action1 {
	UserForbidSuccessAction(LiveUserDialog dialog) {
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
		// No event is posted if the user detail never loaded and user is still null.
		if (dialog.user != null) {
			ChatManager.getInstance().eventBus.post(new ChatEvent("forbid",
					dialog.live, dialog.user));
		}
	}

	final LiveUserDialog dialog;
}
