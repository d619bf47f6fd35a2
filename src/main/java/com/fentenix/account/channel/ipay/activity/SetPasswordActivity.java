/*
 * Runs a two-step payment password setup: the user types a password, the screen switches to a
 * confirm step, and when both entries match, submit registers the account through AccountManager
 * and HttpReqTask. The current step lives in the state field. Every step change goes through
 * sendStateMessage to SetPasswordHandler, which updates state, clears the input and rewrites the
 * title, tip and visibility. The username, SMS code, phone-occupied flag and pay-success flag come
 * from intent extras; they decide the tip text and how back behaves. onRegisterResult forwards a
 * registration outcome to the session handler and closes the screen on code 0.
 */
package com.fentenix.account.channel.ipay.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.account.channel.ipay.IpayAccountApi;
import com.fentenix.account.channel.ipay.IpayAccountSession;
import com.fentenix.account.channel.ipay.manager.AccountManager;
import com.fentenix.account.channel.ipay.manager.RegisterCallback;
import com.fentenix.account.channel.ipay.view.PasswordEditText;
import com.fentenix.account.channel.ipay.view.TitleBarManageOpenID;
import com.fentenix.interfaces.Cryptor.AesKeyCryptor;
import com.fentenix.interfaces.activity.BaseActivity;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.request.RegisterReq;
import com.fentenix.ui.resource.ResourceStrings;
import com.fentenix.ui.widget.CommonDialog;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.DeviceUtils;
import com.fentenix.utils.Logger;

public class SetPasswordActivity extends BaseActivity implements OnClickListener{
	private LinearLayout rootLayout;

	TitleBarManageOpenID titleBar;
	private RelativeLayout titleBarBack;

	LoginEntity loginEntity;
	TextView tipView;
	PasswordEditText passwordEdit;
	Button submitButton;
	String firstInput;
	String secondInput;
	String username;
	String smsCode;
	private boolean isPaySuccess;
	boolean isPhoneOccupied;
	final String tag = SetPasswordActivity.class.getSimpleName();

	/**
	 * Step values double as message codes: SetPasswordHandler switches on the literals 1 and 2 for
	 * these two.
	 */
	public final int STATE_SET_PASSWORD = 1;
	public final int STATE_CONFIRM_PASSWORD = 2;
	/**
	 * SetPasswordHandler handles these codes under the same literal values, so they must stay
	 * distinct from the step values 1 and 2.
	 */
	private final int MSG_DISABLE_SUBMIT = 1000;
	private final int MSG_ENABLE_SUBMIT = 2000;
	private final int MSG_FINISH = 3000;
	private final int MSG_CLEAR_INPUT = 100;
	/**
	 * Starts at 0 (DEFAULT_STATE) and becomes 1 once the first message from onCreate is handled;
	 * only SetPasswordHandler changes it.
	 */
	public int state = 0;
	public final int RESULT_CODE_SAVE = 6411;
	public final int RESULT_CODE_CANCEL = 352;
	public final int RESULT_CODE_MAX = 99999;
	
	CheckedTextView bindAccountCheckBox;

	public final int DEFAULT_STATE = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(ResourceStrings.getResId(this, "layout", "ipay_account_regist_modify_password"), null);
		this.setContentView(rootLayout);
		// Inflating with rootLayout as parent attaches the title bar to it and returns rootLayout
		// itself, so titleBarView searches the whole screen.
		View titleBarView = LayoutInflater.from(this).inflate(ResourceStrings.getResId(this, "layout", "ipay_account_ui_title_bar_activity"), rootLayout);
		titleBar = new TitleBarManageOpenID(this,titleBarView);
		titleBar.setMasterTitle("设置密码");
		titleBar.setSubTitle("示例收银台");
		titleBar.setRightImageView(-1, View.GONE);
		titleBarBack = (RelativeLayout) titleBarView.findViewById(ResourceStrings.getResId(this, "id", "title_bar_layout_back"));
		titleBarBack.setOnClickListener(this);

		tipView = (TextView) findViewById(ResourceStrings.getResId(this, "id", "tv_tip"));
		passwordEdit = (PasswordEditText) findViewById(ResourceStrings.getResId(this, "id",
                "passwordEditText"));
		passwordEdit.setOnClickListener(new PasswordClickListener(this));
		
		bindAccountCheckBox = (CheckedTextView) findViewById(ResourceStrings.getResId(this, "id", "chechbox_bind_account"));
		// The bind option stays hidden until the confirm step, where the handler shows it only
		// when the entity has an open ID.
		bindAccountCheckBox.setVisibility(View.GONE);
		bindAccountCheckBox.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles the checked state by hand; register reads this state to set bindAccount.
				if(bindAccountCheckBox.isChecked()){
					bindAccountCheckBox.setChecked(false);
				}else{
					bindAccountCheckBox.setChecked(true);
				}
			}
		});

        // For device type 0 the field takes no focus, so taps reach PasswordClickListener, which
        // asks for the soft keyboard.
        if (DeviceUtils.getDeviceType(this) == 0) {
			passwordEdit.setFocusable(false);
		}
		passwordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Acts only once the text reaches the field's password length. Example with length
				// 6: the sixth digit in step 1 saves firstInput and posts the switch to step 2,
				// and in step 2 it saves secondInput. When the handler later clears the field, the
				// empty text is below the length and is ignored.
				if (s.length() >= passwordEdit.getPasswordLength()) {
					if (state == STATE_SET_PASSWORD) {
						firstInput = s.toString().trim();
						sendStateMessage(STATE_CONFIRM_PASSWORD);

					} else if (state == STATE_CONFIRM_PASSWORD) {
						secondInput = s.toString().trim();
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});

		submitButton = (Button) findViewById(ResourceStrings.getResId(this, "id", "btn_submit"));
		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submit works only in the confirm step with matching, non-empty entries; on a
				// mismatch nothing happens and the button stays enabled.
				if (state == STATE_CONFIRM_PASSWORD) {
					if (isSamePassword(firstInput, secondInput)) {
						// The disable message is posted before the request starts, so once it is
						// handled, further taps are blocked.
						sendStateMessage(MSG_DISABLE_SUBMIT);
						register(username, firstInput, smsCode);
					}
				} 
			}

		});
		

		// This message is posted, not handled at once, so the extras below are read before the
		// handler builds the tip text from username and isPhoneOccupied.
		sendStateMessage(STATE_SET_PASSWORD);
		username = getIntent().getExtras().getString(
				"REQUEST_STRING_USERNAME");
		smsCode = getIntent().getExtras().getString(
				"REQUEST_STRING_SMSCODE");
		isPhoneOccupied = getIntent().getExtras().getBoolean(
				"REQUEST_STRING_ISPHONE_OCCUPID", false);
		isPaySuccess = getIntent().getExtras().getBoolean(
				"REQUEST_STRING_ISPAYSUCCESS", false);
		Logger.debug("username:" + username);
		// May be null; the handler checks for null before reading its open-ID flag.
		loginEntity = (LoginEntity) getIntent().getSerializableExtra(IpayAccountApi.TAG);

		
	}
	
	@Override
	public void onClick(View view) {
		// The title bar back area only steps from confirm back to set; in the set step it does
		// nothing.
		if (view.getId() == ResourceStrings.getResId(this, "id", "title_bar_layout_back")  && state == STATE_CONFIRM_PASSWORD) {
			sendStateMessage(STATE_SET_PASSWORD);
		}
	}
    @SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
    	// Back never closes the screen directly. In the confirm step it returns to step 1. In step
    	// 1, only a user with an occupied phone who has not paid gets a dialog, and its confirm
    	// button finishes the screen; every other step 1 case ignores back.
    	if(isPhoneOccupied){
			if(!isPaySuccess){
				if(state == STATE_SET_PASSWORD){
					hideKeyboard();
					String message = "您确定要放弃设置密码?";
					String title = "提  示";
					if ("".equals(title)) {
					}
					if ("".equals(message)) {
						message = "您确定要退出？";
					}
					CommonDialog.Builder builder = new CommonDialog.Builder(SetPasswordActivity.this);
					builder.setTitle(title);
					builder.setMessage(message);
					builder.setMessageCenter(true);
					builder.setNegativeButton("取  消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("确  定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
									dialog.dismiss();
								}
							});
					builder.show();
				}else if(state == STATE_CONFIRM_PASSWORD){
					sendStateMessage(STATE_SET_PASSWORD);
				}
			}else{
				if(state == STATE_CONFIRM_PASSWORD){
					sendStateMessage(STATE_SET_PASSWORD);
				}
			}
    		
    	}else{
    		if(state == STATE_CONFIRM_PASSWORD){
    			sendStateMessage(STATE_SET_PASSWORD);
    		}
    	}
    }

	/**
	 * True only when both strings are non-empty and equal; for example, "123456" and "123456"
	 * pass, while "" and "" fail.
	 */
	static boolean isSamePassword(String first, String second) {
		return !"".equals(first) && !"".equals(second) && first.equals(second);
	}

	/**
	 * Copies the inputs into the shared AccountManager singleton before building the request, so
	 * those values stay on the manager after this screen closes.
	 */
	void register(String username, String password, String smsCode) {
		AccountManager.getInstance().username = username;
		AccountManager.getInstance().password = password;
		// A null SMS code keeps whatever code the manager already holds.
		if (smsCode != null) {
			AccountManager.getInstance().smsCode = smsCode;
		}
		if (bindAccountCheckBox.isChecked()) {
			AccountManager.getInstance().bindAccount = true;
		} else {
			AccountManager.getInstance().bindAccount = false;
		}
		AccountManager manager = AccountManager.getInstance();
		AccountManager.Callback callback = new RegisterResultListener(this);
		manager.requestType = 3;
		Logger.info("----Register start----");
		// empty account name or password
		if (TextUtils.isEmpty(manager.username) || TextUtils.isEmpty(manager.password)) {
			// An empty username or password is reported as code 2002 through the same callback,
			// with no network request and no loading dialog.
			callback.onResult(2002, null, null, null, null);
			return;
		}
		// The password is sent encoded by AesKeyCryptor.encodePwd, never as typed.
		RegisterReq req = new RegisterReq(manager.username, AesKeyCryptor.encodePwd(manager.password), manager.smsCode);
		if (manager.bindAccount) {
			req.IsBind = 1;
		}
		// The loading dialog is stored on the manager, which is also handed to RegisterCallback.
		manager.loadingDialog = new IPayLoadingDialog(this);
		manager.loadingDialog.setMessage("正在注册新账号...");
		manager.loadingDialog.show();
		HttpReqTask.getInstance().userRegister(req, new RegisterCallback(manager, this, callback));
	}

	/**
	 * Posts the outcome to the session handler with arg1 2000, the result code in arg2 and the
	 * response in obj. Code 0 also returns RESULT_OK to the caller and closes the screen; other
	 * codes leave it open.
	 */
	void onRegisterResult(int code, Response response) {
		Message message = new Message();
		message.arg1 = 2000;
		message.arg2 = code;
		message.obj = response;
		IpayAccountSession.getInstance().handler.sendMessage(message);
		if (code == 0) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void showToastAtCenter(String content){
		Toast toast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
    
	/**
	 * Step changes and button messages both go through here, so all these UI updates run later on
	 * the handler's thread, in the order they were posted.
	 */
	final void sendStateMessage(int what) {
		Message message = new Message();
		message.what = what;
		handler.sendMessage(message);
	}
	 /**
	  * Field initialisers run before onCreate, so the handler already exists when onCreate posts
	  * its first message.
	  */
	 private Handler handler = new SetPasswordHandler(this);

	@SuppressLint("NewApi")
	public final void hideKeyboard() {
		// peekDecorView returns null if the window has no decor yet, and in that case nothing is
		// hidden.
		View decorView = getWindow().peekDecorView();
		if (decorView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
		}

	}

}
