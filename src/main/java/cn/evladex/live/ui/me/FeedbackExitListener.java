/*
 * Dialog button handler that closes the feedback screen by finishing its activity, whatever button
 * index arrives.
 */
package cn.evladex.live.ui.me;

import android.content.DialogInterface;

final class FeedbackExitListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    FeedbackExitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
