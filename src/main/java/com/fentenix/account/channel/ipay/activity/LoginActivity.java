/*
 * Shows the cashier login screen. onCreate reads a LoginEntity from the launching intent's extras,
 * builds a CashierView around it, and attaches RegisterClickListener to the view's register link.
 * The CashierView flag depends on the device type. The running screen is kept in the static
 * instance field, and onDestroy clears that field only if no newer login screen has replaced it.
 * Back handling depends on IpayAccountSession.entryType: value 2 closes this screen together with
 * any RegisterActivity held in RegisterActivity.instance, and other values use the default back
 * behaviour.
 */
package com.fentenix.account.channel.ipay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentenix.account.channel.ipay.CashierView;
import com.fentenix.account.channel.ipay.IpayAccountApi;
import com.fentenix.account.channel.ipay.IpayAccountSession;
import com.fentenix.interfaces.activity.BaseActivity;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.ui.resource.ResourceStrings;
import com.fentenix.utils.DeviceUtils;

public class LoginActivity extends BaseActivity {

    public static LoginActivity instance = null;

    private TextView registerLink;
    LoginEntity loginEntity;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which runs further down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        instance = this;
        Bundle extra = getIntent().getExtras();
        loginEntity = (LoginEntity) extra.get(IpayAccountApi.TAG);
        CashierView cashierView;
        // Device type 1 passes true to CashierView; every other value passes false.
        if (DeviceUtils.getDeviceType(this) == 1) {
            cashierView = new CashierView(this, true,loginEntity);
        } else {
            cashierView = new CashierView(this, false,loginEntity);
        }
        setContentView(cashierView);

        // The link is looked up in the content view set just above, so this must stay after
        // setContentView.
        registerLink = (TextView) findViewById(ResourceStrings.getResId(this, "id",
                "tv_goto_regist"));
        registerLink.setOnClickListener(new RegisterClickListener(this));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        if (IpayAccountSession.entryType == 2) {
            finish();
            if (RegisterActivity.instance != null) {
                RegisterActivity.instance.finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserLeaveHint() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer login screen may already have taken the static instance.
        if (instance == this) {
            instance = null;
        }
    }

}
