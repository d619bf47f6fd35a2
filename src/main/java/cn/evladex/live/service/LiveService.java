/*
 * Runs three tasks on the IntentService worker thread: leaving a live room, refreshing the remote
 * config, and logging out. Static helpers pack each task into an Intent with an action string and
 * start this service through the application context. onHandleIntent picks a branch by action and
 * subscribes an RxJava chain for it. Each subscription goes into the presenter's mRxFactory; the
 * presenter, bound to a LiveModel with no view, supplies the model calls and the success and error
 * actions.
 */
package cn.evladex.live.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import rx.Observable;

import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.bean.Live;
import cn.evladex.live.http.model.ConfigLoadAction;
import cn.evladex.live.http.model.ConfigMapper;
import cn.evladex.live.http.model.OtherAPIModel;
import cn.evladex.live.http.model.UserAPIModel;
import cn.evladex.live.ui.live.ClearSessionAction;
import cn.evladex.live.ui.live.ClearRxAction;
import cn.evladex.live.ui.live.ErrorClearRxAction;
import cn.evladex.live.ui.live.LiveModel;
import cn.evladex.live.ui.live.LivePresenter;
import cn.evladex.live.ui.live.LogErrorClearRxAction;
import cn.evladex.live.ui.live.LogSmileErrorClearRxAction;
import cn.evladex.live.ui.live.QuitLiveFunc;
import cn.evladex.live.ui.live.QuitChatRoomFunc;
import cn.garratec.base.mvp.RxFactory;
import cn.garratec.util.SLog;

public class LiveService extends IntentService {
    private static final String ACTION_QUIT = "cn.live.service.action.QUIT";
    private static final String ACTION_CONFIG_UPDATE = "cn.live.service.action.CONFIG_UPDATE";
    private static final String ACTION_LOGOUT = "cn.live.service.action.logout";

    /**
     * Initialised as a field, so it already exists when the constructor binds its model, and it is
     * shared by every intent this service instance handles.
     */
    LivePresenter presenter = new LivePresenter();

    public LiveService() {
        super("LiveService");
        presenter.bindVM(null, new LiveModel());
        // If the process dies while an intent is still being handled, the system restarts the
        // service and delivers that intent again, so a quit, config update or logout is retried
        // rather than dropped.
        setIntentRedelivery(true);
    }

    public static void updateConfig(Context context) {
        Intent intent = new Intent(context, LiveService.class);
        intent.setAction(ACTION_CONFIG_UPDATE);
        context.getApplicationContext().startService(intent);
    }

    /**
     * A null or empty roomId is logged and never queued, so this helper never starts a quit
     * without a room id.
     */
    public static void quitRoom(Context context, boolean isHost, String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            Intent intent = new Intent(context, LiveService.class);
            intent.putExtra("isHost", isHost);
            intent.putExtra("roomId", roomId);
            intent.setAction(ACTION_QUIT);
            context.getApplicationContext().startService(intent);
        } else {
            SLog.e("roomId is null. no need quit");
        }
    }

    public static void logout(Context context) {
        Intent intent = new Intent(context, LiveService.class);
        intent.setAction(ACTION_LOGOUT);
        context.getApplicationContext().startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            SLog.i("onHandleIntent：" + action);
            if (ACTION_QUIT.equals(action)) {

                // isHost defaults to false, so an intent without the extra takes the viewer path.
                final boolean isHost = intent.getBooleanExtra("isHost", false);
                final String roomId = intent.getStringExtra("roomId");
                SLog.i("joinChatRoom roomId :" + roomId);
                if (isHost) {
                    // For a host, leaving the live is followed by leaving the chat room. concatMap
                    // starts the next step only from a value the previous step emits, so an error
                    // in leaveLive skips the chat-room exit.
                    presenter.mRxFactory.add(presenter.mModel.leaveLive(roomId)
                            .concatMap(new QuitChatRoomFunc(presenter, roomId))
                            .compose(RxFactory.applySchedulers())
                            .subscribe(new ClearRxAction(presenter), new ErrorClearRxAction(presenter)));
                } else {
                    // A viewer's quit adds a QuitLiveFunc step, with a Live built from just the
                    // room id, between the two steps. Errors go to LogErrorClearRxAction instead
                    // of the host's ErrorClearRxAction.
                    Live live = new Live(roomId);
                    presenter.mRxFactory.add(presenter.mModel.leaveLive(roomId)
                            .concatMap(new QuitLiveFunc(presenter, live))
                            .concatMap(new QuitChatRoomFunc(presenter, roomId))
                            .compose(RxFactory.applySchedulers())
                            .subscribe(new ClearRxAction(presenter), new LogErrorClearRxAction(presenter)));
                }

            } else if (ACTION_CONFIG_UPDATE.equals(action)) {
                OtherAPIModel model = new OtherAPIModel();
                // The stored config and gift versions are sent with the request, along with the
                // platform string android.
                int configVersion = PreferenceHelper.getInstance().getInt("config_v");
                int giftVersion = PreferenceHelper.getInstance().getInt("gift_v");
                Observable configs = OtherAPIModel.schedule(model.getService()
                        .getConfigs("android", configVersion, giftVersion)).map(new ConfigMapper(model));
                ConfigLoadAction onNext = new ConfigLoadAction(model);
                // doOnNext runs ConfigLoadAction on each mapped config before ClearRxAction
                // receives it.
                presenter.mRxFactory.add(configs.doOnNext(onNext)
                        .subscribe(new ClearRxAction(presenter), new LogSmileErrorClearRxAction(presenter)));
            } else if (ACTION_LOGOUT.equals(action)) {
                // ClearSessionAction receives the service's base context, not an activity.
                Context baseContext = getBaseContext();
                presenter.mRxFactory.add(new UserAPIModel().logout()
                        .subscribe(new ClearSessionAction(presenter, baseContext), new LogSmileErrorClearRxAction(presenter)));
            }
        }
    }

}
