package cn.evladex.live.ui.me;

import android.view.View;

/**
 * Reloads only when the view state is 1 or -1. Clicks in any other state are ignored.
 */
final class RelationshipRetryClick implements View.OnClickListener {
    final RelationshipActivity activity;

    RelationshipRetryClick(RelationshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.getMultiStateView().getViewState() == 1 || this.activity.getMultiStateView().getViewState() == -1) {
            this.activity.loadData();
        }

    }
}
