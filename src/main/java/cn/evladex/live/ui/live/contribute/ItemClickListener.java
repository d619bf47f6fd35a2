/*
 * Opens the user info dialog for a tapped ranking row. It turns the row's Rank into a User and
 * reuses the single dialog held by the activity.
 */
package cn.evladex.live.ui.live.contribute;

import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.Rank;
import cn.evladex.live.bean.User;
import cn.evladex.live.dialog.UserInfoDialog;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final BubbleContributeActivity activity;

    ItemClickListener(BubbleContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is offset by the list header
        Rank item = (Rank) this.activity.getAdapter().getItem(position - 1);

        User livePerson = new User(item);

        if (this.activity.infoDialog == null) {
            this.activity.infoDialog = new UserInfoDialog(this.activity);
            // initFocusListener runs only once, when the dialog is first built.
            this.activity.infoDialog.initFocusListener();
        }
        // This passes false when the tapped person equals the current user.
        this.activity.infoDialog.setFocusVisible(!User.getCurrentUser().equals(livePerson));
        this.activity.infoDialog.bindUser(livePerson);
        this.activity.infoDialog.loadUser(livePerson.getId());
        this.activity.infoDialog.show();
    }
}
