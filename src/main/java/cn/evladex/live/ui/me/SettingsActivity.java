/*
 * Hosts the settings menu: update check, push settings, about page and logout, plus a version
 * label. initView attaches this activity as the click listener for each row. initData builds the
 * SettingsPresenter, which can call back through onForceUpdate, and onDestroy releases it. Logout
 * first shows a confirmation dialog handled by SettingsConfirmClickListener. The static logout
 * method shows a loading dialog and subscribes the request.
 */
package cn.evladex.live.ui.me;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.http.model.UserAPIModel;
import cn.evladex.live.update.SettingsPresenter;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.dialog.SmileDialog;
import cn.garratec.util.Utils;

public class SettingsActivity extends BaseActivityWithNavi implements View.OnClickListener, SettingsPresenter.SettingsListener{


    private SettingsPresenter settingsPresenter;

    /**
     * The loading dialog is shown before the logout request. SettingsLogoutAction receives the result.
     */
    static void logout(SettingsActivity activity) {
        DialogHelper.showLoadingsDialog(activity, "注销中");
        activity.addSubscription(new UserAPIModel().logout().subscribe(new SettingsLogoutAction(activity)));
    }

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_settings, null);
    }

    @Override
    public void initView() {
        super.initView();
        bindClick(R.id.siv_update);
        bindClick(R.id.siv_clearCache);
        bindClick(R.id.siv_push);
        bindClick(R.id.siv_about);
        bindClick(R.id.tv_logout);
        ((TextView) findView(R.id.tv_version)).setText("版本: " + Utils.getVersionName(this));
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is created here, so the release call in onDestroy needs initData to have
        // run first.
        settingsPresenter = new SettingsPresenter(this);
        settingsPresenter.setListener(this);
    }

    private void bindClick(int id) {
        findView(id).setOnClickListener(this);
    }

    @Override
    protected String title() {
        return getString(R.string.settings);
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public void initNaviView() {
        super.initNaviView();
        tv_title.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG ); //粗体
        // setOnClickListener replaces any listener the base class put on the back icon.
        iv_left.setOnClickListener(new SettingsBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.siv_update:
                // checkUpdate(false) is called and the toast is shown right away, before any
                // result arrives.
                settingsPresenter.checkUpdate(false);
                toast("正在检查更新");
                break;

            case R.id.siv_push:
                // Both navigation cases start their activity without arguments.
                startActivity(false, PushSettingsActivity.class, null);
                break;

            case R.id.siv_about:
                startActivity(false, AboutActivity.class, null);
                break;

            case R.id.tv_logout:
                // The confirm dialog hides its title and labels the right button with dialog_sure;
                // SettingsConfirmClickListener handles the choice.
                SmileDialog.Builder builder = new SmileDialog.Builder(this);
                builder.setTitleVisible(false);
                builder.setRightText(getString(R.string.dialog_sure));//确定
                builder.setContent("真的要离开吗?");
                builder.setOnClickListener(new SettingsConfirmClickListener(this));
                DialogHelper.showDialog(builder);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingsPresenter.release();
    }

    @Override
    public void onForceUpdate() { //强制更新时直接退出
        finish();
    }
}
