/*
 * Delivers the poll's outcome to the UI. Every method first hides the loading indicator. It then
 * either opens the screen named by a page ID or posts a message to the given handler, with arg1
 * 20410 for success, 20411 for an error, 20412 for cancel and 20413 for an exit step.
 */
package com.fentenix.payflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.AppContext;
import com.fentenix.fastpay.ui.InputBankCarMoreInfoActivity;
import com.fentenix.fastpay.ui.InputBankCarNoActivity;
import com.fentenix.fastpay.ui.VerificationCodeActivity;
import com.fentenix.ui.resource.ResourceStrings;

final class PayUiCallback implements PayCallback {
    final Activity activity;
    final Handler handler;

    @Override
    public final void showError(String msg) {
        PayHelper.hideLoading();
        String error;
        // An empty or null message is replaced by the localized network-error string before it is
        // posted.
        if (TextUtils.isEmpty(msg)) {
            error = ResourceStrings.getString(AppContext.getInstance().context,
                    "ipay_network_error");
        } else {
            error = msg;
        }
        Message message = Message.obtain();
        message.arg1 = 20411;
        message.obj = error;
        handler.sendMessage(message);
    }

    @Override
    public final void onSuccess() {
        PayHelper.hideLoading();
        Message message = Message.obtain();
        message.arg1 = 20410;
        handler.sendMessage(message);
    }

    PayUiCallback(Handler handler, Activity mActivity) {
        this.handler = handler;
        this.activity = mActivity;
    }

    @Override
    public final void onNextStep(String msg, String pageId) {
        PayHelper.hideLoading();
        // Matching ignores case, so "CardNo" and "cardno" open the same screen; an ID that matches
        // none of the four only hides the loading indicator. PayPollListener calls this only with
        // a non-empty pageId, so equalsIgnoreCase is not reached with null from there.
        if (pageId.equalsIgnoreCase("cardno")) {
            Intent intent = new Intent(activity, InputBankCarNoActivity.class);
            // Reaching a page already on the stack closes the screens above it instead of adding a
            // copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        } else if (pageId.equalsIgnoreCase("cardinfo")) {
            Intent intent = new Intent(activity, InputBankCarMoreInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        } else if (pageId.equalsIgnoreCase("verifycode")) {
            Intent intent = new Intent(activity, VerificationCodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        } else if (pageId.equalsIgnoreCase("exit")) {
            // Unlike the screen cases, exit is left to the handler, with the server's text as obj.
            Message message = Message.obtain();
            message.arg1 = 20413;
            message.obj = msg;
            handler.sendMessage(message);
        }
    }

    @Override
    public final void onCancel() {
        PayHelper.hideLoading();
        Message message = Message.obtain();
        message.arg1 = 20412;
        // obj holds a fixed user-cancelled text rather than a server message.
        message.obj = "用户取消";
        handler.sendMessage(message);
    }
}
