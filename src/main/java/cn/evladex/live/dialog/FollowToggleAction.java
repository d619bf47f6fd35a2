/*
 * Flips the dialog's follow state when the Rx stream emits, ignoring the item. When the viewed
 * user is the room's owner, it also posts the new state on the chat event bus.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.evladex.live.bean.FollowerWrapper;
import cn.evladex.live.im.ChatManager;

final class FollowToggleAction implements Action1 {
	FollowToggleAction(LiveUserDialog dialog, boolean flag) {
		this.dialog = dialog;
		follow = flag;
	}

	@Override
	public final void call(Object obj) {
		// follow holds the state before the toggle, so the new state is its opposite: true becomes
		// false.
		boolean flag = !follow;
		dialog.setFollowState(flag);
		if (dialog.targetUserId.equals(dialog.liveOwnerId)) {
			ChatManager.getInstance().eventBus
					.post(new FollowerWrapper(flag, dialog.live.liveId));
		}
	}

	final LiveUserDialog dialog;
	final boolean follow;
}
