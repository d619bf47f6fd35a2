/*
 * Debounced back click for the relationship screen, built by its view binder;
 * DebouncingOnClickListener filters rapid repeats and each accepted click calls the activity's
 * onBack.
 */
package cn.evladex.live.ui.me;

import android.view.View;

final class RelationshipBackClick extends butterknife.internal.DebouncingOnClickListener {
    final RelationshipActivity$$ViewBinder binder;
    final RelationshipActivity activity;

    RelationshipBackClick(RelationshipActivity$$ViewBinder binder, RelationshipActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onBack();
    }
}
