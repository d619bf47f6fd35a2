/*
 * Builds the cashier's account form in code and runs it. The constructor picks login or register
 * mode from the LoginEntity and wires each button to login, sendSmsCode or nextStep. All three
 * first check the number through mobile(), which shows a toast and returns null when the number is
 * bad. login and sendSmsCode store their input on the shared IpayLoginManager singleton before the
 * request goes out, so their listeners can read it. nextStep instead passes the mobile number,
 * code and entity to the password screen in an Intent.
 */
package com.fentenix.account.channel.ipay;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.account.channel.ipay.activity.SetPasswordActivity;
import com.fentenix.account.channel.ipay.auth.CodeCheckListener;
import com.fentenix.account.channel.ipay.auth.IpayLoginManager;
import com.fentenix.account.channel.ipay.auth.LoginListener;
import com.fentenix.interfaces.Cryptor.AesKeyCryptor;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.request.LoginReq;
import com.fentenix.ui.resource.ResourceStrings;
import com.fentenix.ui.widget.IPayLoadingDialog;

/**
 * The cashier's account form, built in code. With a login entity it logs in (mobile number and
 * password); otherwise it registers: it has the SMS code sent, then opens the password screen
 * for result 100. Both forms end with the "tv_goto_regist" link to the register screen.
 */
public class CashierView extends LinearLayout {
    final Activity activity;
    final LoginEntity loginEntity;
    final EditText mobileEdit;
    /**
     * passwordEdit is set only in login mode and codeEdit only in register mode, so each stays
     * null in the other mode; only the buttons of the matching mode reach the methods that read
     * them.
     */
    EditText passwordEdit;
    EditText codeEdit;

    /**
     * @param phone true on a phone: the form takes the full width; elsewhere it keeps wide margins
     */
    public CashierView(Activity activity, boolean phone, LoginEntity loginEntity) {
        super(activity);
        this.activity = activity;
        // A null entity is replaced by an empty LoginEntity, so loginEntity is never null when
        // isLogin, isPhoneOccupied or nextStep use it.
        this.loginEntity = loginEntity == null ? new LoginEntity() : loginEntity;
        setOrientation(VERTICAL);
        // Side padding in dp, turned into pixels: 24 dp on a phone, otherwise 120 dp, which is 240
        // px on each side at density 2.0.
        int side = dp(phone ? 24 : 120);
        setPadding(side, dp(32), side, dp(24));
        boolean login = this.loginEntity.isLogin();

        TextView title = new TextView(activity);
        title.setText(login ? "账号登录" : "注册账号");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(Gravity.CENTER);
        addView(title);

        mobileEdit = addEdit("请输入手机号", InputType.TYPE_CLASS_PHONE);
        if (login) {
            passwordEdit = addEdit("请输入密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            addButton("登录").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    login();
                }
            });
        } else {
            codeEdit = addEdit("请输入短信验证码", InputType.TYPE_CLASS_NUMBER);
            addButton("获取验证码").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSmsCode();
                }
            });
            addButton("下一步").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextStep();
                }
            });
        }

        TextView registerLink = new TextView(activity);
        // The id is looked up by resource name, so code that searches for tv_goto_regist by id
        // finds this link; this class sets no click listener on it.
        registerLink.setId(ResourceStrings.getResId(activity, "id", "tv_goto_regist"));
        registerLink.setText("注册新账号");
        registerLink.setGravity(Gravity.RIGHT);
        registerLink.setPadding(0, dp(16), 0, 0);
        addView(registerLink, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The mobile number typed, or null (with a toast) when it is not 11 digits. */
    String mobile() {
        String mobile = mobileEdit.getText().toString().trim();
        // Exactly eleven characters 0-9 after trimming: "12345678901" passes, while a ten-digit
        // number or one with a leading "+" fails.
        if (!mobile.matches("\\d{11}")) {
            toast("请输入11位手机号");
            return null;
        }
        return mobile;
    }

    void login() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        // The password is not trimmed, so spaces count as part of it; only an empty field is
        // rejected.
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }
        // The singleton is shared and its fields are overwritten on every attempt; they are set
        // before the request so that the listener, which gets the same manager, sees this
        // attempt's values.
        IpayLoginManager manager = IpayLoginManager.getInstance();
        manager.requestType = 1;
        manager.loginName = mobile;
        manager.password = password;
        // A new dialog is made for each attempt and stored on the manager, and it is shown before
        // the request goes out.
        manager.loadingDialog = new IPayLoadingDialog(activity);
        manager.loadingDialog.setMessage("正在登录...");
        manager.loadingDialog.show();
        // Only the AES-encoded form of the password from AesKeyCryptor goes into the request; the
        // plain password stays on the manager.
        HttpReqTask.getInstance().userLogin(new LoginReq(mobile, AesKeyCryptor.encodePwd(password)),
                new LoginListener(manager, activity, new IpayLoginManager.LoginCallback() {
                    @Override
                    public void onResult(int retCode, String userName, String voucher, String token, Response response) {
                        // success (0 or 3112) closes the login screen
                        if (retCode == 0 || retCode == 3112) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                }));
    }

    void sendSmsCode() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        IpayLoginManager manager = IpayLoginManager.getInstance();
        // The number is stored on the shared manager before sending, so the code listener that
        // gets the same manager knows which number the code went to.
        manager.mobileNumber = mobile;
        HttpReqTask.getInstance().sendSmsCode(mobile, new CodeCheckListener(manager, new IpayLoginManager.ResultCallback() {
            @Override
            public void onResult(int retCode, String message) {
                // Code 0 shows the sent notice; any other code shows the server's message as it
                // came.
                toast(retCode == 0 ? "验证码已发送" : message);
            }
        }));
    }

    void nextStep() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        // Here the code is only checked for presence; it is passed on trimmed, as typed.
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast("请输入短信验证码");
            return;
        }
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("REQUEST_STRING_USERNAME", mobile);
        intent.putExtra("REQUEST_STRING_SMSCODE", code);
        intent.putExtra("REQUEST_STRING_ISPHONE_OCCUPID", loginEntity.isPhoneOccupied());
        // This form always sends false for the pay-success extra.
        intent.putExtra("REQUEST_STRING_ISPAYSUCCESS", false);
        intent.putExtra(IpayAccountApi.TAG, loginEntity);
        // Request code 100: the host activity's onActivityResult must check for 100 to get the
        // password screen's outcome.
        activity.startActivityForResult(intent, 100);
    }

    private EditText addEdit(String hint, int inputType) {
        EditText edit = new EditText(activity);
        edit.setHint(hint);
        edit.setSingleLine(true);
        edit.setInputType(inputType);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        addView(edit, params);
        return edit;
    }

    private Button addButton(String text) {
        Button button = new Button(activity);
        button.setText(text);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        addView(button, params);
        return button;
    }

    void toast(String text) {
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Converts dp to pixels with the view's display metrics, truncating. For example, 12 dp at
     * density 1.5 gives 18 px, and 24 dp at 1.33 gives 31 (31.92 truncated).
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
