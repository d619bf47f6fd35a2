/*
 * Shows the current user's level: the user is read once at construction, initView fills the title,
 * next-level text and progress bar only when a user exists, and onResume copies the bar's progress
 * into its tip.
 */
package cn.evladex.live.ui.me;

import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.widget.LevelProgress;

public class UserLevelFragment extends BaseUserFragment {
    /**
     * Read once in the constructor and not refreshed here; when it is null, initView leaves the
     * views as laid out.
     */
    private User user;

    @Bind(R.id.tv_level_detail)
    TextView tv_level_detail;
    @Bind(R.id.tv_level)
    TextView tv_level_title;
    @Bind(R.id.lp_probar)
    LevelProgress lp_probar;

    public UserLevelFragment() {
        user = User.getCurrentUser();
    }

    @Override
    public int rootLayoutId() {
        return R.layout.fragment_userlevel;
    }

    @Override
    public void initView(LayoutInflater inflate) {
        if (user != null) {
            tv_level_title.setText(getString(R.string.userLevel, user.getUserLevel()));
            tv_level_detail.setText(getString(R.string.level_detail, user.getNextUserLevelCats()));
            lp_probar.setLevel(user.getUserLevel());
            lp_probar.setProgress(user.getUserLevelRatio());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, even when no user was loaded, using whatever progress the bar
        // currently holds.
        lp_probar.setTipProgress(lp_probar.getProgress());
    }
}
