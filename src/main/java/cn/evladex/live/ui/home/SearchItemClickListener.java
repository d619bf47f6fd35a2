package cn.evladex.live.ui.home;

import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.dialog.UserInfoDialog;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 maps list position 1 to adapter item 0.
        activity.selectedLive = (Live) activity.getAdapter().getItem(position - 1);
        Live live = activity.selectedLive;
        // The dialog is built once and reused. Its play button reads selectedLive at click time,
        // so it follows the latest tap.
        if (activity.userDialog == null) {
            activity.userDialog = new UserInfoDialog(activity);
            activity.userDialog.initFocusListener();
            activity.userDialog.enterClickListener = new SearchPlayClickListener(activity);
        }
        UserInfoDialog userinfodialog = activity.userDialog;
        boolean flag;
        if (live.isLiving == 1) {
            flag = true;
        } else {
            flag = false;
        }
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so operations show only when isLiving is 1.
        userinfodialog.rl_operation.setVisibility(flag ? 0 : 4);
        User user = new User(live);
        UserInfoDialog userinfodialog1 = activity.userDialog;
        boolean flag1;
        // The follow control is hidden when the tapped user equals the current user.
        if (User.getCurrentUser().equals(user)) {
            flag1 = false;
        } else {
            flag1 = true;
        }
        userinfodialog1.setFocusVisible(flag1);
        activity.userDialog.bindUser(user);
        activity.userDialog.loadUser(live.userId);
        activity.userDialog.show();
    }
}
