/*
 * Keeps static pay-flow state: the order token, and at most one loading dialog, which each
 * showLoading replaces.
 */
package com.fentenix.payflow;

import android.app.Activity;

import com.fentenix.ui.widget.IPayLoadingDialog;

/**
 * The current order's token and the pay flow's one loading indicator.
 */
public final class PayHelper {
    /** Token of the order being paid; sent with every order query. */
    public static String tokenId = "";

    private static IPayLoadingDialog loading;

    private PayHelper() {
    }

    public static void showLoading(Activity activity) {
        // Dismisses any dialog already open first, so repeated calls never stack dialogs.
        hideLoading();
        // A finishing activity can no longer show a dialog, so none is made.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loading = new IPayLoadingDialog(activity);
        loading.setMessage("请稍候...");
        loading.show();
    }

    public static void hideLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            // Cleared so that a later hideLoading does nothing and the static field no longer
            // refers to the dialog.
            loading = null;
        }
    }
}
