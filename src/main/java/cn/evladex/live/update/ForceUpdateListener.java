/*
 * The presenter's listener is read on each broadcast, so a listener set after registration still
 * gets it, and with none set the event is dropped.
 */
package cn.evladex.live.update;

import com.ralsaren.appupdater.Updater;

/**
 * Passes the updater's forced-update broadcast on to the screen's SettingsListener.
 */
final class ForceUpdateListener implements Updater.ReceiverListener {
    final SettingsPresenter presenter;

    ForceUpdateListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onForceUpdate() {
        if (presenter.listener != null) {
            presenter.listener.onForceUpdate();
        }
    }
}
