/*
 * Click handler that opens ReportActivity with the activity's live placed in a Bundle under the
 * key "live".
 */
package cn.evladex.live.ui.live;

import android.os.Bundle;
import android.view.View;

import cn.evladex.live.ui.live.report.ReportActivity;

final class ReportClickListener implements View.OnClickListener {

    final BaseLiveActivity activity;

    ReportClickListener(BaseLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // activity.live is read at click time, so the current value is sent.
        bundle.putSerializable("live", activity.live);

        activity.startActivity(false, ReportActivity.class, bundle);
    }
}
