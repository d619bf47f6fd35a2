/*
 * Handles a tap on LoginActivity's register link. It logs the cashier_click_register event and
 * builds a new LoginEntity of registration type 3, marked as not logged in and able to go back. It
 * copies the phone-occupied, open-ID and bind flags from the login screen's entity at tap time,
 * then starts RegisterActivity with that entity under IpayAccountApi.TAG.
 */
package com.fentenix.account.channel.ipay.activity;

import android.content.Intent;
import android.view.View;

import com.fentenix.account.channel.ipay.IpayAccountApi;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.utils.EventTracker;

final class RegisterClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	RegisterClickListener(LoginActivity mloginActivity) {
	  loginActivity=mloginActivity;
   }
	@Override
	public final void onClick(View v) {
		EventTracker.onEvent("cashier_click_register", null);
		Intent it = new Intent();
        LoginEntity registerEntity = new LoginEntity();
        registerEntity.setRegType(3);
        registerEntity.setPhoneOccupied(loginActivity.loginEntity.isPhoneOccupied());
        registerEntity.setLogin(false);
        registerEntity.setCanBack(true);
        registerEntity.setHasOpenID(loginActivity.loginEntity.isHasOpenID());
        registerEntity.setNeedBind(loginActivity.loginEntity.isNeedBind());
		it.putExtra(IpayAccountApi.TAG, registerEntity);
		it.setClass(loginActivity, RegisterActivity.class);
		loginActivity.startActivity(it);
	}
}
