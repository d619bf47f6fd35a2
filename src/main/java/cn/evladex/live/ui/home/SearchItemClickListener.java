/*
 * Opens the user dialog for a tapped search result. It records the result as selectedLive, shows
 * operations only for a live in progress, hides focus for the signed-in user's own entry, then
 * binds and shows the user.
 */
package cn.evladex.live.ui.home;

import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.dialog.UserInfoDialog;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is the list position minus one, so position 1 reads item 0.
        activity.selectedLive = (Live) activity.getAdapter().getItem(position - 1);
        Live live = activity.selectedLive;
        // The dialog and its play listener are built once, then reused for later taps.
        if (activity.userDialog == null) {
            activity.userDialog = new UserInfoDialog(activity);
            activity.userDialog.initFocusListener();
            activity.userDialog.enterClickListener = new SearchPlayClickListener(activity);
        }
        boolean living;
        if (live.isLiving == 1) {
            living = true;
        } else {
            living = false;
        }
        // Operations show only when isLiving is 1.
        activity.userDialog.rl_operation.setVisibility(living ? View.VISIBLE : View.INVISIBLE);
        User user = new User(live);
        boolean focusVisible;
        // Focus is hidden when the result belongs to the signed-in user, as compared by
        // User.equals.
        if (User.getCurrentUser().equals(user)) {
            focusVisible = false;
        } else {
            focusVisible = true;
        }
        activity.userDialog.setFocusVisible(focusVisible);
        // Shows the live's own user data first, then loadUser fetches that user by userId.
        activity.userDialog.bindUser(user);
        activity.userDialog.loadUser(live.userId);
        activity.userDialog.show();
    }
}
