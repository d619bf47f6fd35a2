/*
 * Finishes the given activity when clicked; BaseTitleActivity attaches it to the title bar icon.
 */
package com.ralsaren.pickerlib;

import android.view.View;

final class TitleBarClickListener implements View.OnClickListener {
    final BaseTitleActivity activity;
    final BaseTitleActivity.TitleBar titleBar;

    TitleBarClickListener(BaseTitleActivity.TitleBar titleBar, BaseTitleActivity activity) {
        this.titleBar = titleBar;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
