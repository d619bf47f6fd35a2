package com.ralsaren.appupdater;

import com.ralsaren.appupdater.model.UpdateInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class UpdateCallback implements Callback {

    final AppUpdater updater;

    UpdateCallback(AppUpdater updater) {
	     this.updater = updater;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
	     // Failures are only printed. No update screen is opened.
	     e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Runs on OkHttp's callback thread. The whole body is read, then parsed by the static
        // checker.
        String content = response.body().string();
        UpdateInfo info = AppUpdater.checker.checkUpdate(content);
        AppUpdater.showUpdate(updater, info);
    }

}
