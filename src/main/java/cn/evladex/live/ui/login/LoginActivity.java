/*
 * Login screen where the user either types an account and password or taps one of three
 * third-party buttons; both paths end in LoginView.onSuccess, which opens MainActivity. initView
 * wires the login button to LoginButtonListener, each third-party button to loginWithPlatform with
 * its own key, and the 注册账号 text to RegisterLinkListener. Third-party helpers are created on first
 * use per platform key and cached in thirdPartyHelpers, and onDestroy logs each cached helper out.
 * The presenter reports back through showLoading, dismissLoading, showToast and onSuccess.
 */
package cn.evladex.live.ui.login;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.helper.ThirdPartyLogin;
import cn.evladex.live.http.model.UserAPIModel;
import cn.evladex.live.manager.SessionManager;
import cn.evladex.live.ui.main.MainActivity;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.util.SLog;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivityWithNavi<LoginPresenterImpl, UserAPIModel> implements LoginContract.LoginView {
    TextView registerTextView;
    Button loginButton;
    EditText accountEdit;
    EditText passwordEdit;
    
    /**
     * Cache of third-party login helpers keyed by the platform key the button listeners pass (1, 2
     * or 3); an entry is added on the first tap for that key and reused on later taps.
     */
    private SparseArray<ThirdPartyLogin> thirdPartyHelpers = new SparseArray<>();

    @Override
    public void initView() {
        super.initView();
        registerTextView = getView(R.id.tv_register);
        loginButton = getView(R.id.btn_login);
        accountEdit = getView(R.id.et_account);
        passwordEdit = getView(R.id.et_password);
        
        loginButton.setOnClickListener(new LoginButtonListener(this));
        getView(R.id.btn_weixin).setOnClickListener(new WeixinClickListener(this));
        getView(R.id.btn_qq).setOnClickListener(new QqClickListener(this));
        getView(R.id.btn_sina).setOnClickListener(new SinaClickListener(this));
        
        // Prefills the account box with the current user's nickname, or with an empty string when
        // there is no current user, and puts the cursor after the last character; the empty
        // fallback keeps account.length() from being called on null.
        User user = User.getCurrentUser();
        String account = user != null ? user.getNickname() : "";
        accountEdit.setText(account);
        accountEdit.setSelection(account.length());
    
        // Only the substring 注册账号 inside registerTextView becomes a coloured, non-underlined
        // clickable span that opens the register screen.
        Link registerLink = new Link("注册账号")
                .setTextColor(getResources().getColor(R.color.color_fa4b6a))
                .setUnderlined(false).setOnClickListener(new RegisterLinkListener(this));
        LinkBuilder.on(registerTextView).addLink(registerLink).build();
    }

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login, null);
    }

    @Override
    public void initNaviView() {
        super.initNaviView();
        // Hides the left navigation icon, so the navigation bar on this screen shows no back
        // button.
        iv_left.setVisibility(View.GONE);
    }
    
    /**
     * Looks up the helper for this key, or creates one, attaches a ThirdPartyLoginListener and
     * caches it before starting the platform login; the listener is set only at creation, so a
     * reused helper keeps the listener it got first.
     */
    final void loginWithPlatform(int platform) {
        ThirdPartyLogin helper = thirdPartyHelpers.get(platform);
        if (helper == null) {
            helper = ThirdPartyLogin.create(this, platform);
            helper.loginListener = new ThirdPartyLoginListener(this);
            thirdPartyHelpers.put(platform, helper);
        }
    
        helper.platform.login();
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "登录中...");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public final void onSuccess() {
        // Relies on LoginSubscriber, ThirdPartyLoginSubscriber or UserLoginSubscriber having
        // stored the session user before calling this method, because the user is read back here.
        SLog.i(SessionManager.getInstance().getUser().toString());
        startActivity(true, MainActivity.class, null);
    }
    
    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    protected String title() {
        return getString(R.string.login);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Walks the sparse array by index and uses keyAt to map each index back to its key,
        // logging out every helper created during this screen's life.
        for (int i = 0; i < thirdPartyHelpers.size(); ++i)
            thirdPartyHelpers.get(thirdPartyHelpers.keyAt(i)).logout();
    }
}
