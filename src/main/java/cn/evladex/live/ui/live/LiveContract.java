package cn.evladex.live.ui.live;

import b.h_2;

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

        void onShareResult(SmileException e);

        void onLuckyDrawWon(int coins, SmileException e);

        void onPresetSaved(boolean showRing, SmileException e);

        void onConnectionError(RongIMClient.ErrorCode errorCode);
    }


    interface Model extends BaseModel {
        /**
         * The activity passes its previewHidden flag as active and the title text as content.
         */
        h_2<Live> startLive(boolean active, String content);

        h_2<Void> setLiveState(String liveId, int state, Live mLive);

        h_2<Void> setStreamState(String liveId, int state);

        h_2<Void> leaveLive(String liveId);

        h_2<Void> setUserMuted(String liveId, User user, Live mLive, boolean muted);

        h_2<Void> inviteUser(String liveId, User user, Live mLive);

        h_2<Void> shareLive(String type, String orig, Live mLive, boolean isManager);

        h_2<Void> setLiveShare(boolean share, String live, Live mLive, boolean isManager);

        h_2<Void> setShareEnabled(boolean share, String live);

        h_2<Void> sendGiftToUser(String orig, Gift gift);

        h_2<Void> sendDanmu(String content);

        h_2<Void> stopLive(String liveCode);

        h_2<Live> fetchLive(Live id);

        h_2<Integer> queryBalance(String userId);

        h_2<Void> checkAuth(String userId);

        h_2<List<Gift>> loadGiftList();

        h_2<Message> sendGift2(Gift gift, Live mLive, boolean badge);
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
