/*
 * Declares the MVP contract for the live screen. Model exposes server and messaging operations as
 * rx Observables, and LiveView receives each outcome as a callback carrying a result and a
 * SmileException. LiveBasePresenter ties the two together through BasePresenter. In the camera
 * activity, a null exception marks success, and showShareError treats null as a finished share.
 */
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

public interface LiveContract {
    interface LiveView extends BaseStateView {

        /**
         * On success live holds the rtmp address the streamer is pointed at; on failure e carries
         * the code that picks the dialog or toast.
         */
        void onStartLiveResult(Live live, SmileException e);

        void onGiftListLoaded(List<Gift> gifts, SmileException e);

        void onGiftSent(Gift gift, Message message, SmileException e);

        void onFlowerSent(SmileException e);

        void onWatchCountUpdated(int count, SmileException e);

        void onBalanceLoaded(Integer balance, SmileException e);

        void onFocusAdded(SmileException e);

        void onLiveUpdated(Live live, SmileException e);

        void onDanmuSent(SmileException e);

        void showShareError(SmileException e);

        void onLuckyDrawWon(int coins, SmileException e);

        void onFocusToggled(boolean isFocusing, SmileException e);

        /**
         * Receives the IM library's error code instead of a SmileException.
         */
        void onChatRoomJoined(RongIMClient.ErrorCode errorCode);
    }


    interface Model extends BaseModel {
        /**
         * Emits the created live. The camera activity passes its preview-hidden flag as active and
         * the title text as content.
         */
        Observable<Live> startLive(boolean active, String content);

        Observable<Void> sendOtherMessage(String content, int type, Live live);

        /**
         * Takes the live id and a count to report for that live.
         */
        Observable<Void> updateWatch(String liveId, int count);

        Observable<Void> leaveLive(String liveId);

        Observable<Void> sendReplyMessage(String content, User user, Live live, boolean isManager);

        Observable<Void> sendOperationMessage(String content, User user, Live live);

        Observable<Void> sendTextMessage(String content, String userId, Live live, boolean isManager);

        Observable<Void> sendDanmu(boolean isDanmu, String content, Live live, boolean isManager);

        Observable<Void> setFocus(boolean follow, String userId);

        Observable<Void> sendGiftToUser(String userId, Gift gift);

        Observable<Void> follow(String userId);

        Observable<Void> sendFlower(String userId);

        Observable<Live> fetchLive(Live live);

        /**
         * Emits the user's balance; the activity stores a null value as 0.
         */
        Observable<Integer> queryBalance(String userId);

        Observable<Void> saveOperation(String liveId);

        Observable<List<Gift>> loadGiftList();

        Observable<Message> sendGiftMessage(Gift gift, Live live, boolean isManager);
    }

    abstract class LiveBasePresenter extends BasePresenter<Model, LiveView> {
        /**
         * Empty, so a presenter starts no work on subscribe unless it overrides this.
         */
        @Override
        public void subscribe() {

        }
    }
}
