package cn.evladex.live.ui.me;

import android.view.View;

import cn.garratec.widget.MultiStateView;

/**
 * Reloads only when the view state is the error state or -1. Clicks in any other state are ignored.
 */
final class RelationshipRetryClick implements View.OnClickListener {
    final RelationshipActivity activity;

    RelationshipRetryClick(RelationshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.getMultiStateView().getViewState() == MultiStateView.VIEW_STATE_ERROR || this.activity.getMultiStateView().getViewState() == -1) {
            this.activity.loadData();
        }

    }
}
