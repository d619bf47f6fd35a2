/*
 * Success handler for the removeGuard request that DialogGuard.onEventMainThread starts; the
 * result itself is ignored.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;
import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.bean.Guard;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.EventBusProvider;
import cn.garratec.dialog.DialogHelper;

/**
 * 移除房管成功后刷新列表、广播 cancel 事件并提示。
 */
final class RemoveGuardCallback implements Action1 {

    final DialogGuard guard;
    final Guard removedGuard;

    RemoveGuardCallback(final DialogGuard guard, final Guard removedGuard) {
        this.guard = guard;
        this.removedGuard = removedGuard;
    }

    @Override
    public final void call(final Object unused_result) {
        DialogHelper.dismissLoadingDialog();
        guard.loadGuards();

        // The dialog knows only the room id, so the Live is built from that id and the User from
        // the removed guard's id and nickname, matching the cancel event that LiveUserDialog's
        // callback posts.
        EventBusProvider.getInstance().eventBus.post(new ChatEvent("cancel", new Live(guard.roomId), new User(removedGuard.getUserId(), removedGuard.getNickname())));

        guard.showToast("成功删除该房管");
    }
}
