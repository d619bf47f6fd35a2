/*
 * Hosts the two main tab fragments under a bottom bar, opens the camera streaming screen from the
 * middle tab, and starts update checking, token login and IM reconnection. MainPresenter supplies
 * the tab icons through showTabs and reports the token login through onLogin. init creates both
 * fragments before initData may start the login, and every afterResume asks the presenter to
 * reconnect RongIMClient if needed. onDestroy tears down process-wide state held by the update
 * presenter, the page manager, ConfigManager and the local database.
 */
package cn.evladex.live.ui.main;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.manager.ConfigManager;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.update.SettingsPresenter;
import cn.evladex.live.db.LiveDBManage;
import cn.evladex.live.helper.AppLifecycleHelper;
import cn.evladex.live.http.ApiException;
import cn.evladex.live.service.LiveService;
import cn.evladex.live.ui.fragment.HomeFragment;
import cn.evladex.live.ui.fragment.MeFragment;
import cn.evladex.live.ui.live.LiveCameraStreamingActivity;
import cn.garratec.base.BaseActivityWithFragment;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.dialog.SmileDialog;
import cn.garratec.helper.PageChangeManager;
import cn.garratec.widget.BottomBar;

import com.bumptech.glide.Glide;

public class MainActivity extends BaseActivityWithFragment<MainPresenter, MainModel> implements
        SettingsPresenter.SettingsListener,
        MainContract.View, BottomBar.OnTableClickListener {

    /**
     * Bottom tab bar; its icons and click listener are set only once showTabs runs.
     */
    public BottomBar mTableView;
    /**
     * Created in init and swapped with showFragment: home is tab 0 and me is tab 2.
     */
    public Fragment home, me;

    /**
     * Time of the last back press in ms; it starts at 0, so the first press can never exit.
     */
    private long firstTime;
    private SettingsPresenter mUpdate;

    /**
     * Index of the highlighted tab; only 0 or 2 is ever stored, because tab 1 starts an activity
     * instead.
     */
    public int currentPage = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int containerId() {
        return R.id.content;
    }

    @Override
    protected void init() {
        currentPage = 0;
        mTableView = (BottomBar) getView(R.id.layout_table);
        home = HomeFragment.newInstance();
        me = MeFragment.newInstance();
        showFragment(home);

        // Preloads the avatar into Glide's cache at full screen width by dimen_180 height; nothing
        // loads when there is no user or no avatar.
        User user = SessionManager.getInstance().getUser();
        if(user!=null && user.getAvator()!=null) {
            int height = (int) getResources().getDimension(R.dimen.dimen_180);
            int width = getResources().getDisplayMetrics().widthPixels;
            Glide.with(this).load(user.getAvator()).preload(width, height);

        }
    }

    @Override
    public void initData() {
        // The activity is both the context and the listener of the update presenter, so
        // onForceUpdate arrives here.
        mUpdate = new SettingsPresenter(this);
        mUpdate.setListener(this);
        mUpdate.checkUpdate(true);
        // Token login runs only when extras exist and "splash" is true or absent; a launch without
        // extras skips it.
        if(getBundle()!=null) {
            if(getBundle().getBoolean("splash",true)) {
                mPresenter.loginByToken();
            }
        }
    }

    @Override
    protected void afterResume() {
        super.afterResume();
        // Runs on every resume, so a dropped IM connection is retried each time the screen comes
        // back.
        mPresenter.checkConnection();
    }

    @Override
    public void onForceUpdate() {
        finish();
    }

    @Override
    public void onLogin(User user, Throwable e) {
        // Exactly one of user and e is non-null, because MainPresenter.loginByToken calls back
        // with either the mapped user or the error.
        if(e==null) {
            SessionManager.getInstance().saveUser(user);

            log("login success...");
        } else if(e instanceof ApiException) {
            ApiException error = (ApiException) e;
            int code = error.code;
            log(code+","+e.toString());
            // Code 1003 shows a non-cancelable dialog whose confirm button logs out through
            // LiveService; code 1000 logs out through SessionManager directly; any other API code
            // only toasts the message.
            if(code == 1003) {
                SmileDialog.Builder builder = new SmileDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("提示");
                builder.setRightText("确定");
                builder.setContent(getString(R.string.toast_account_stop, "123456789"));
                builder.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LiveService.logout(MainActivity.this);
                    }
                });
                DialogHelper.showDialog(builder);

            } else if(code == 1000) {
                SessionManager.getInstance().logout(MainActivity.this);
            } else {
                toast("登录异常："+error.getMessage());
            }
        } else {
            // Any error that is not an ApiException also logs the user out.
            SessionManager.getInstance().logout(this);
        }
    }

    @Override
    public void showTabs(int[] normalTabs, int[] selectTabs) {
        // setCurItem re-highlights currentPage, which is 0 after init.
        mTableView.setDatas(normalTabs, selectTabs);
        mTableView.setOnTableClickListener(this);
        mTableView.setCurItem(currentPage);
    }

    @Override
    public void onTableClick(int position) {
        // Tab 1 never becomes current: it keeps the previous highlight and currentPage and only
        // starts LiveCameraStreamingActivity, which matches its selected icon equalling its normal
        // one in MainModel.
        if(position != 1) {
            mTableView.handleClickEffect(position);
            currentPage = position;

            if(position==0) {
                this.showFragment(home);
            } else if(position==2) {
                this.showFragment(me);
            }
        } else {

            startActivity(false, LiveCameraStreamingActivity.class, null);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. For example, a first press at 10000 shows the
        // toast; a press at 11500 exits because 12000 > 11500, but a press at 12500 only toasts
        // again.
        if(firstTime+2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            toast("再按一次退出程序");
        }
        // Updated on every press, so each toast restarts the two-second window.
        firstTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUpdate is created in initData.
        mUpdate.release();
        PageChangeManager.getInstance().clear();
        // Drops ConfigManager's held config and its static cache.
        ConfigManager instance = ConfigManager.getInstance();
        if (instance.configInfo != null) {
            instance.configInfo = null;
        }
        if(ConfigManager.cache != null) {
	        ConfigManager.cache.clear();
	        ConfigManager.cache = null;
        }

        LiveDBManage.release();

        AppLifecycleHelper.init(getApplication());
    }

}
