/*
 * Drives the main screen. On subscribe it pushes the tab icons to the view. loginByToken sends a
 * token login request and reports the result back to the view. checkConnection reconnects the
 * RongIMClient session with a token stored in preferences. The login subscription is kept in
 * mRxFactory, and the reconnect runs only when the client is neither connecting nor connected.
 */
package cn.evladex.live.ui.main;

import android.text.TextUtils;

import rx.functions.Action1;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.bean.User;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.http.body.UserBody;
import cn.evladex.live.http.model.UserAPIModel;
import cn.evladex.live.http.model.UserResultMapper;
import cn.evladex.live.im.ChatManager;
import cn.garratec.util.SLog;
import cn.garratec.util.Utils;

import com.ta.utdid2.device.UTDevice;

import io.rong.imlib.RongIMClient;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void subscribe() {
        getTabs();
    }

    @Override
    public void getTabs() {
        mView.showTabs(mModel.getNormalTabs(), mModel.getSelectTabs());
    }

    @Override
    public void loginByToken() {
        // The body carries the platform tag, the app version name, the UTDevice id and the token
        // saved by SessionManager.
        UserAPIModel model = new UserAPIModel();
        String appVerison = Utils.getVersionName(LiveApplication.getInstance());
        String deviceId = UTDevice.getUtdid(LiveApplication.getInstance());
        String token = SessionManager.getInstance().getToken();
        UserBody body = new UserBody("android",appVerison,deviceId,token);
        // applySchedulers wraps the mapped request and the subscription goes into mRxFactory;
        // success calls onLogin(user, null) and failure calls onLogin(null, throwable), so the
        // view gets one or the other.
        mRxFactory.add(model.applySchedulers(model.getService().loginByToken(body)
                .map(new UserResultMapper(model))).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                mView.onLogin(user,null);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.onLogin(null, throwable);
            }
        }));
    }

    @Override
    public void checkConnection() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        SLog.i("current status:" +connectionStatus.getMessage()+","+connectionStatus.getValue());
        // Returning here avoids starting a second connect while one is in progress or already
        // established.
        if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING ||
                connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            SLog.i("rongim is connecting or connected");
            return;
        }
        // A missing or empty token skips the connect and only logs.
        String token = PreferenceHelper.getInstance().getString("rong_token");
        if (!TextUtils.isEmpty(token)) {
            ChatManager.getInstance().connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // Removing the rejected token means later calls, such as the next afterResume,
                    // take the empty-token branch instead of retrying it.
                    PreferenceHelper.getInstance().remove("rong_token");
                    SLog.i("token is incorrect,just remove token");
                }

                @Override
                public void onSuccess(String userId) {

                    SLog.i("rong connect success:" + userId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Errors are only logged; the next checkConnection retries with the same
                    // stored token.
                    SLog.e("connect error:" + errorCode.getMessage() + "," + errorCode.getValue());
                }
            });
        } else {
            SLog.i("rong token is null...");
        }
    }
}
