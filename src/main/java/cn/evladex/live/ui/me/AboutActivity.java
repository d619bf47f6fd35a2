/*
 * Shows the about screen under a navigation bar titled with the settings_about string, fills
 * tv_version with the app version name, and lets the user swipe back to close it.
 */
package cn.evladex.live.ui.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.util.Utils;

public class AboutActivity extends BaseActivityWithNavi {
    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_about, null);
    }

    @Override
    protected String title() {
        return getString(R.string.settings_about);
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView)getView(R.id.tv_version)).setText(Utils.getVersionName(this));
    }
}
