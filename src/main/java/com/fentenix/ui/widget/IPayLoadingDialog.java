/*
 * Configures a ProgressDialog once in its constructor so the user cannot dismiss it; only code
 * calling dismiss closes it.
 */
package com.fentenix.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Indeterminate, non-cancelable loading dialog with a message, shown while a request runs.
 */
public class IPayLoadingDialog extends ProgressDialog {

    public IPayLoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
