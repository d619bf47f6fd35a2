package cn.evladex.live.ui.live;

import rx.Observable;

import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.garratec.SmileException;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Contract between LivePresenter, its Model and the streaming activity.
 */
public interface LiveContract {
    /**
     * Each callback pairs a result with a SmileException. The activity reads the result only when
     * the exception is null.
     */
    interface LiveView extends BaseStateView {

        void onStartLiveResult(Live theLive, SmileException e);

        void onGiftListLoaded(List<Gift> gifts, SmileException e);

        void onGiftSent(Gift gift, Message message, SmileException e);

        void onStateChanged(SmileException e);

        void onWatchCountUpdated(int count, SmileException e);

        void onBalanceLoaded(Integer balance, SmileException e);

        void onAuthStatusChecked(SmileException e);

        void onLiveUpdated(Live live, SmileException e);

        void onDanmuSent(SmileException e);

        void showShareError(SmileException e);

        void onLuckyDrawWon(int coins, SmileException e);

        void onPresetSaved(boolean showRing, SmileException e);

        void onConnectionError(RongIMClient.ErrorCode errorCode);
    }


    interface Model extends BaseModel {
        /**
         * The activity passes its previewHidden flag as active and the title text as content.
         */
        Observable<Live> startLive(boolean active, String content);

        Observable<Void> setLiveState(String liveId, int state, Live mLive);

        Observable<Void> setStreamState(String liveId, int state);

        Observable<Void> leaveLive(String liveId);

        Observable<Void> setUserMuted(String liveId, User user, Live mLive, boolean muted);

        Observable<Void> inviteUser(String liveId, User user, Live mLive);

        Observable<Void> shareLive(String type, String orig, Live mLive, boolean isManager);

        Observable<Void> setLiveShare(boolean share, String live, Live mLive, boolean isManager);

        Observable<Void> setFocus(boolean share, String live);

        Observable<Void> sendGiftToUser(String orig, Gift gift);

        Observable<Void> sendDanmu(String content);

        Observable<Void> stopLive(String liveCode);

        Observable<Live> fetchLive(Live id);

        Observable<Integer> queryBalance(String userId);

        Observable<Void> checkAuth(String userId);

        Observable<List<Gift>> loadGiftList();

        Observable<Message> sendGift2(Gift gift, Live mLive, boolean badge);
    }

    /**
     * subscribe is a no-op at this level.
     */
    abstract class LiveBasePresenter extends BasePresenter<Model, LiveView> {
        @Override
        public void subscribe() {

        }
    }
}
