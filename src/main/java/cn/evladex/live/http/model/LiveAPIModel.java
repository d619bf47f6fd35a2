/*
 * Wraps LiveApi calls for a live room: contribution ranking, guard removal, chat lock and follow
 * changes. Each method converts string ids to ints, issues the request, maps the response through
 * a small mapper and applies RxFactory's schedulers. The action calls map their responses to null
 * and expose Observable<Void>.
 */
package cn.evladex.live.http.model;

import android.text.TextUtils;

import rx.Observable;

import cn.evladex.live.bean.Rank;
import cn.evladex.live.http.APIModel;
import cn.evladex.live.http.api.LiveApi;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.body.ChatBody;
import cn.evladex.live.http.body.FocusBody;
import cn.evladex.live.http.body.GuardBody;
import cn.garratec.SmileException;
import cn.garratec.base.mvp.RxFactory;

public class LiveAPIModel extends APIModel<LiveApi> {

    @Override
    protected final Class<LiveApi> getServiceClass() {
        return LiveApi.class;
    }


    /**
     * 加载贡献榜
     */
    public final Observable<Data<Rank>> loadContributions(String liveId, int page) {
        // The page size is fixed at 10 items per request.
        return getService().getContributions(liveId, page, 10)
                .map(new ContributionsMapper(this))
                .compose(RxFactory.<Data<Rank>>applySchedulers());
    }

    /**
     * 取消守护
     */
    public final Observable<Void> removeGuard(String liveId, String guardId) {
        // Integer.parseInt throws NumberFormatException on the calling thread for a null or
        // non-numeric id, instead of returning an Observable error.
        GuardBody body = new GuardBody(Integer.parseInt(liveId), Integer.parseInt(guardId));
        return getService().removeGuard(body)
                .map(new RemoveGuardMapper(this))
                .compose(RxFactory.<Void>applySchedulers());
    }

    /**
     * 禁言
     */
    public final Observable<Void> lockChat(String liveId, String userId) {
        // ChatBody receives the user id first and the live id second, which is the reverse of this
        // method's parameter order.
        return getService().lock(new ChatBody(Integer.parseInt(userId), Integer.parseInt(liveId)))
                .map(new LockChatMapper(this))
                .compose(RxFactory.<Void>applySchedulers());
    }

    /**
     * 关注
     */
    public final Observable<Void> addFocus(String liveId) {
        return getService().addFocus(new FocusBody(Integer.parseInt(liveId)))
                .map(new AddFocusMapper(this))
                .compose(RxFactory.<Void>applySchedulers());
    }

    /**
     * 关注或者取消关注，isFollow 为 true 时取消关注
     */
    public final Observable<Void> setFocus(boolean isFollow, String liveId) {
        // A null or empty liveId yields an error Observable without calling the service, so
        // parseInt is never reached for it.
        if (TextUtils.isEmpty(liveId)) {
            return Observable.error(new SmileException("无法操作该用户"));
        } else if (isFollow) {
            return getService().removeFocus(new FocusBody(Integer.parseInt(liveId)))
                    .map(new RemoveFocusMapper(this))
                    .compose(RxFactory.<Void>applySchedulers());
        } else {
            return addFocus(liveId);
        }
    }
}
