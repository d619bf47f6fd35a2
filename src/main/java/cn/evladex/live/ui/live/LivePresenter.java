/*
 * Drives the live screen. Most operations build RxJava chains whose subscriptions go into
 * mRxFactory, and small named Action and Func classes act as the callbacks that report back to
 * mView. Sharing runs in two stages. share() assembles the title, text, link and image and hands
 * them to a platform helper. ShareCallback may then call reportShare, which records the share on
 * the server, posts a share message and shows the returned count. The afterThree flag is state
 * shared with RandomCountRequestFunc.
 */
package cn.evladex.live.ui.live;

import android.content.Context;
import android.text.TextUtils;

import rx.Observable;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.R;
import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.bean.Live;
import cn.evladex.live.helper.ShareInfo;
import cn.evladex.live.helper.ShareParams;
import cn.evladex.live.helper.ThirdPartyLogin;
import cn.evladex.live.http.body.LiveBody;
import cn.evladex.live.http.model.LiveAPIModel;
import cn.evladex.live.http.model.ResultFunc;
import cn.evladex.live.manager.ConfigManager;
import cn.garratec.SmileException;
import cn.garratec.base.mvp.RxFactory;
import cn.garratec.util.SLog;

import java.util.List;

public final class LivePresenter extends LiveContract.LiveBasePresenter {

    /**
     * RandomCountRequestFunc sets this to true on tick 17, so for this presenter the 20-29 range
     * is never used again.
     */
    boolean afterThree = false;

    /**
     * Lazy: QuitChatRoomAction runs only when the returned Observable is subscribed, and this
     * subscription is not added to mRxFactory.
     */
    Observable quitChatRoom(String roomId) {
        return Observable.create(new QuitChatRoomAction(this, roomId));
    }

    // Reports the share to the server, then posts the share message and shows the returned count
    void reportShare(Live live, boolean isManager) {
        // Loading is shown before the request, and ShowCountSuccessAction and ShowCountErrorAction
        // both dismiss it when a view is present.
        mView.showLoading();
        LiveAPIModel model = new LiveAPIModel();
        // live.liveId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException synchronously out of reportShare. ResultFunc unwraps the response
        // into the Integer count that ShareRequestFunc expects.
        mRxFactory.add(LiveAPIModel.applySchedulers(model.getApi().shareLive(new LiveBody(Integer.parseInt(live.liveId)))
                .map(new ResultFunc(model)))
                .flatMap(new ShareRequestFunc(this, live, isManager))
                .subscribe(new ShowCountSuccessAction(this), new ShowCountErrorAction(this)));
    }

    public void loadBalance(String userId) {
        // Errors go to FlowerErrorAction, which reports a null balance together with the error.
        mRxFactory.add(mModel.queryBalance(userId)
                .subscribe(new ShowBalanceAction(this), new FlowerErrorAction(this)));



    }



    public void loadLive(Live live){
        mRxFactory.add(mModel.fetchLive(live)
                .subscribe(new LiveUpdatedAction(this), new LiveUpdateErrorAction(this)));
    }

    public void loadGiftList(){
        mRxFactory.add(mModel.loadGiftList()
                .subscribe(new GiftListAction(this), new GiftListErrorAction(this)));

    }

    public void share(Context context, String type,boolean report, Live live,boolean isManager) {
        // A null or empty type stops here with an error, before any platform helper is created.
        if (TextUtils.isEmpty(type)) {
            mView.showShareError(new SmileException("无法获取分享标识"));
            return;
        }

        // -1 marks a type that failed to parse, so a type string of "-1" is rejected the same way
        // as "abc".
        int shareType = -1;
        try {
            shareType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            // A parse failure is only printed; the -1 check below reports it to the view.
            e.printStackTrace();
        }

        if (shareType == -1) {
            mView.showShareError(new SmileException("无法获取分享类型"));
            return;
        }
        SLog.e("type:" + shareType);

        ShareInfo info = new ShareInfo(live.nickname, live.avator, live.liveId);
        ShareParams params = new ShareParams();

        Context appContext = LiveApplication.getContext();
        // The title is always the app name.
        params.title =appContext.getString(R.string.app_name) ;
        String nickname = info.nickname;
        ConfigInfo config = ConfigManager.getInstance().getConfigInfo();
        // Config templates need at least two entries: index 0 fills #nickname into content (the
        // text), index 1 fills #id into url (the link). "Watch #nickname" with nickname "Ann" gives
        // "Watch Ann". With fewer entries both fall back to string resources.
        if(config != null && config.getShareContent() != null){
            List<String> shareContent = config.getShareContent();
            if(shareContent.size() >= 2)
                params.content = shareContent.get(0).replace("#nickname",nickname);
            else
                params.content = appContext.getString(R.string.share_summary,nickname);
        }else{
            params.content = appContext.getString(R.string.share_summary,nickname);
        }

        String id = info.id;
        // The config is read a second time for the url, under the same size >= 2 rule. With one
        // template entry, both content and url come from the string resources.
        ConfigInfo config1 = ConfigManager.getInstance().getConfigInfo();
        if(config1 != null && config1.getShareContent() != null){
            List<String> shareContent = config1.getShareContent();
            if(shareContent.size() >= 2)
                params.url = shareContent.get(1).replace("#id",id);
            else
                params.url = appContext.getString(R.string.share_weburl, id);
        }else{
            params.url = appContext.getString(R.string.share_weburl, id);
        }

        // imagePath is never set on params here, so content.imagePath gets whatever ShareParams
        // holds by default.
        params.imageUrl = info.avatar;

        // A new helper is created for each share; ShareCallback keeps it so it can call logout()
        // once the result arrives.
        ThirdPartyLogin helper = ThirdPartyLogin.create(context,shareType);
        helper.shareListener = new ShareCallback(this,report, live, isManager, helper);
        com.ralsaren.thirdpartylib.model.ShareContent content = new com.ralsaren.thirdpartylib.model.ShareContent();
        content.imagePath = params.imagePath;
        content.imageUrl = params.imageUrl;
        content.content = params.content;
        String title = params.title;
        if (!TextUtils.isEmpty(title)) {
            content.title = title;
        }
        content.url = params.url;
        // The outcome arrives later through ShareCallback, which calls reportShare only when
        // report is true.
        helper.platform.share(content);
    }


    public void joinChatRoom(String roomId) {
        // The join runs on the schedulers RxFactory.applySchedulers chooses, and only the success
        // path is handed to ChatRoomJoinedAction.
        mRxFactory.add(
                Observable.create(new JoinChatRoomSubscriber(this, roomId))
                        .compose(RxFactory.applySchedulers())
                        .subscribe(new ChatRoomJoinedAction(this)));


    }


}
