/*
 * Step in reportShare's chain: it takes the share count from the server, sends a "share" text
 * message through the model with that count, and emits the count for ShowCountSuccessAction.
 */
package cn.evladex.live.ui.live;

import android.content.res.Resources;

import rx.Observable;
import rx.functions.Func1;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.R;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;

final class ShareRequestFunc implements Func1 {

    final LivePresenter presenter;
    final Live live;
    final boolean isManager;

    ShareRequestFunc(LivePresenter presenter, Live live,boolean isManager) {
        this.presenter = presenter;
        this.live = live;
        this.isManager = isManager;
    }

    @Override
    public Object call(Object o) {
        Integer count = (Integer) o;
        // Without a logged-in user, no share message is sent and the count passes straight
        // through.
        if (User.getCurrentUser() == null) {
            return Observable.just(count);
        }
        Resources resources = LiveApplication.getContext().getResources();
        // The count is formatted into the live_share string resource, so a count of 12 fills the
        // placeholder with "12".
        String params = resources.getString(R.string.live_share, String.valueOf(count.intValue()));

        // Whatever sendTextMessage returns, the original count is re-emitted.
        return presenter.mModel.sendTextMessage("share", params, live,isManager ).map(new ShareResultFunc(this, count));
    }
}
