/*
 * Decodes a result broadcast's MIME type, request/response, and forwards it to the bridge's
 * callback. Success carries a ShareResult from extra_output, fail carries an Exception from
 * extra_error, and cancel carries nothing.
 */
package com.ralsaren.thirdpartylib.platforms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsaren.thirdpartylib.model.ShareResult;

final class ResultReceiver extends BroadcastReceiver {
    final ReceiverBridge bridge;

    ResultReceiver(ReceiverBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // For type "login/cancel", request is "login" and response is "cancel", which maps to code
        // 1 and onCancel("login").
        String[] parts = intent.getType().split("/");
        String request = parts[0];
        String response = parts[1];

        int type;

        switch (response) {
            case "success":
                type = 0;
                break;
            case "fail":
                type = 2;
                break;
            case "cancel":
                type = 1;
                break;
            default:
                // Unknown responses get -1 and are ignored.
                type = -1;
                break;
        }

        switch (type) {
            case 0:
                ShareResult shareResult = intent.getParcelableExtra("extra_output");
                if (bridge.callback != null) {
                    bridge.callback.onSuccess(request, shareResult);
                }
                break;
            case 1:
                if (bridge.callback != null) {
                    bridge.callback.onCancel(request);
                }
                break;
            case 2:
                // Errors go through the bridge, which passes on only the exception's message.
                bridge.onError(request, (Exception) intent.getSerializableExtra("extra_error"));
                break;
        }
    }
}
