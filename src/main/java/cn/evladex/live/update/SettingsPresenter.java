/*
 * Version checking for a screen. checkUpdate sends the installed versionCode to the API, maps the
 * Result through VersionInfoMapper and lets ShowUpdateAction open the updater screen, while
 * UpdateErrorAction logs failures. The constructor registers ForceUpdateListener with the updater,
 * so a forced update reaches whatever SettingsListener is set at that moment. release() should run
 * when the screen goes away, to drop pending checks and stop the updater.
 */
package cn.evladex.live.update;

import android.app.Activity;
import android.content.pm.PackageManager;

import cn.evladex.live.http.model.OtherAPIModel;
import cn.garratec.util.SLog;

import com.ralsaren.appupdater.AppUpdater;

import rx.subscriptions.CompositeSubscription;

/**
 * Asks the API for a newer version (GET version) and hands it to the app updater, whose screen
 * offers the download. A forced update finishes the screen through SettingsListener.
 */
public class SettingsPresenter {

    /**
     * Told when the user accepted a forced update, so the screen closes.
     */
    public interface SettingsListener {
        void onForceUpdate();
    }

    final Activity activity;
    SettingsListener listener;
    /**
     * The check itself goes through the API (OtherApi.checkVersion), so the updater needs no
     * checker of its own; it only listens for the forced-update broadcast.
     */
    private final AppUpdater updater;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SettingsPresenter(Activity activity) {
        this.activity = activity;
        this.updater = new AppUpdater(activity, null);
        updater.registerForceListener(new ForceUpdateListener(this));
    }

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    /**
     * silent: say nothing when the app is up to date (the check on start); otherwise the updater
     * shows "已经是最新版本".
     */
    public void checkUpdate(boolean silent) {
        // showUpToDate is static, so the value from the last call applies to every updater screen
        // until the next call changes it.
        AppUpdater.showUpToDate = !silent;
        OtherAPIModel model = new OtherAPIModel();
        // The silent flag travels to ShowUpdateAction, which decides whether a null result still
        // opens the screen.
        subscriptions.add(OtherAPIModel.applySchedulers(model.getService().checkVersion("android", getVersionCode())
                .map(new VersionInfoMapper()))
                .subscribe(new ShowUpdateAction(this, silent), new UpdateErrorAction()));
    }

    public void release() {
        subscriptions.clear();
        updater.stop();
    }

    private int getVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(e);
            // If the package is not found, the check is sent with versionCode 0.
            return 0;
        }
    }
}
