/*
 * Shows the cashier registration screen, built the same way as LoginActivity from the LoginEntity
 * in the intent extras and kept in the static instance field. Its register link opens a further
 * RegisterActivity with a fresh entity of registration type 3, which copies the phone-occupied,
 * open-ID and bind flags of the current entity. A RESULT_OK result for request code 100 closes
 * this screen. Back is ignored unless the entity's registration type is 4 or the session entry
 * type is not 1.
 */
package com.fentenix.account.channel.ipay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.fentenix.utils.EventTracker;

public class RegisterActivity extends BaseActivity {

	public static RegisterActivity instance = null;

	private TextView registerView;
	LoginEntity loginEntity ;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Nothing in this class clears instance, so it keeps the most recently created screen;
		// LoginActivity.onBackPressed reads it to close that screen.
		instance = this;
		
		Bundle extra = getIntent().getExtras();
		loginEntity = (LoginEntity) extra.get(IpayAccountApi.TAG);
		CashierView cashierView;
		if (DeviceUtils.getDeviceType(this) == 1) {
			cashierView = new CashierView(this, true,loginEntity);
        } else {  
            cashierView = new CashierView(this, false,loginEntity);
        }  
		setContentView(cashierView);
		
		registerView = (TextView) findViewById(ResourceStrings.getResId(this, "id",
				"tv_goto_regist"));
		registerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EventTracker.onEvent("cashier_click_register", null);
				Intent it = new Intent();
                LoginEntity registerEntity = new LoginEntity();
                registerEntity.setRegType(3);
                // The flags of loginEntity are read when the link is tapped, not when the listener
                // is created.
                registerEntity.setPhoneOccupied(loginEntity.isPhoneOccupied());
                registerEntity.setLogin(false);
                registerEntity.setCanBack(true);
                registerEntity.setHasOpenID(loginEntity.isHasOpenID());
                registerEntity.setNeedBind(loginEntity.isNeedBind());
                Bundle bundle = new Bundle();
                // The entity travels as a Serializable under IpayAccountApi.TAG, the same key
                // onCreate reads back.
                bundle.putSerializable(IpayAccountApi.TAG, registerEntity);
				it.putExtras(bundle);
				it.setClass(RegisterActivity.this, RegisterActivity.class);
				startActivity(it);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 together with RESULT_OK finishes the screen; any other result
		// leaves it open.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Example: with regType 3 and entryType 1, back does nothing; with regType 4, or with
		// entryType 2, the default back runs.
		if(loginEntity.getRegType() == 4
				|| IpayAccountSession.entryType != 1){
			super.onBackPressed();
		}
	}
	
	@Override
    public void onUserLeaveHint()
    {

        
    }
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }
}
