/*
 * Stores the tapped user as the activity's selectedUser, then opens the user info dialog for that
 * same user.
 */
package cn.evladex.live.ui.me;

import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.User;

final class RelationshipItemClick implements AdapterView.OnItemClickListener {
    final RelationshipActivity activity;

    RelationshipItemClick(RelationshipActivity activity) {
        this.activity = activity;
    }

    /**
     * Example: tapping list position 3 reads adapter item 2, because the header occupies position
     * 0.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        this.activity.selectedUser = (User)this.activity.getAdapter().getItem(position - 1);
        RelationshipActivity.showUserInfoDialog(this.activity, this.activity.selectedUser);
    }
}
