/*
 * Opens a user info dialog for a tapped contribution row by wrapping the adapter's Rank item in a
 * new User.
 */
package cn.evladex.live.ui.me;

import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.Rank;
import cn.evladex.live.bean.User;

final class MyContributionItemClick implements AdapterView.OnItemClickListener {
    final MyContributionActivity activity;

    MyContributionItemClick(MyContributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by the row id cast to int, not by position, so adapter ids must
        // match item indexes.
        MyContributionActivity.showUserInfoDialog(this.activity, new User((Rank)this.activity.getAdapter().getItem((int)id)));
    }
}
