/*
 * Final step of the update check: it turns the mapped UpdateInfo, null when the server has no
 * newer version, into a start of the updater's UpdateActivity.
 */
package cn.evladex.live.update;

import android.content.Intent;

import com.ralsaren.appupdater.activity.UpdateActivity;
import com.ralsaren.appupdater.model.UpdateInfo;

import rx.functions.Action1;

/**
 * Opens the updater's screen with the newer version; with none it opens only for a manual check,
 * where the screen says the app is up to date.
 */
final class ShowUpdateAction implements Action1<UpdateInfo> {
    final SettingsPresenter presenter;
    final boolean silent;

    ShowUpdateAction(SettingsPresenter presenter, boolean silent) {
        this.presenter = presenter;
        this.silent = silent;
    }

    @Override
    public void call(UpdateInfo info) {
        // A manual check with null info gets past this and starts the screen with a null extra.
        if (info == null && silent) {
            return;
        }
        Intent intent = new Intent(presenter.activity, UpdateActivity.class);
        intent.putExtra("extra_respone", info);
        presenter.activity.startActivity(intent);
    }
}
