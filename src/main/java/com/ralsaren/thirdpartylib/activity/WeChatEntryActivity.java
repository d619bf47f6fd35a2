/*
 * Activity that receives WeChat SDK login and share responses, using an app id and secret read
 * from the "ThirdParty" preferences. A successful login response starts a chain: onResp requests
 * an access token with the returned code, AccessTokenListener parses it, and requestUserInfo asks
 * for the profile with a WeChatUserInfoListener. Other outcomes are reported right away through
 * the ShareSender under "login" or "share", and the activity then finishes. The progress dialog
 * opened for the chain is closed through dismissProgress, which AccessTokenListener calls on
 * failure.
 */
package com.ralsaren.thirdpartylib.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ralsaren.thirdpartylib.ApiSettings;
import com.ralsaren.thirdpartylib.share.ShareSender;
import com.ralsaren.thirdpartylib.share.ShareTarget;
import com.ralsaren.thirdpartylib.model.ShareResult;
import com.sina.weibo.sdk.net.a_2;
import com.sina.weibo.sdk.net.g;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@ShareTarget(name = "wechat")
public class WeChatEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	private String appId;
	private String appSecret;
	/**
	 * Created in onCreate before the appId check, so it is set even when the activity finishes
	 * early; the listeners report through it.
	 */
	ShareSender callback;
	private Dialog progressDialog;

	// Fetches the WeChat user profile with the obtained token
	static void requestUserInfo(WeChatEntryActivity activity, ShareResult data) {
		a_2 request = new a_2(activity);
		g params = new g(null);
		// Both values come from the token reply parsed by AccessTokenListener, and the same
		// ShareResult is passed on to WeChatUserInfoListener.
		params.a("access_token", data.accessToken);
		params.a("openid", data.openId);
		request.a(ApiSettings.url(activity, "wechat_api_base_url", "sns/userinfo"), params, "GET", new WeChatUserInfoListener(activity, data));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences sp = getSharedPreferences("ThirdParty", MODE_PRIVATE);
		appId = sp.getString("id", null);
		appSecret = sp.getString("secret", null);
		callback = new ShareSender(this, WeChatEntryActivity.class);
		// Without a stored app id no API object is created and the intent is not handled, so api
		// stays null, which onNewIntent checks for.
		if (appId == null) {
			finish();
			return;
		}
		api = WXAPIFactory.createWXAPI(this, appId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (api != null) {
			api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests coming from WeChat are not handled; the activity simply closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only an auth response of type 1 takes the login branch; every other response is read as
		// a share result.
		if (resp != null && resp instanceof SendAuth.Resp && resp.getType() == 1) {
			SendAuth.Resp r = (SendAuth.Resp) resp;
			switch (r.errCode) {
				case 0:
					progressDialog = ProgressDialog.show(this, "请稍候", "正在加载数据");
					a_2 request = new a_2(this);
					g params = new g(null);
					params.a("appid", appId);
					params.a("secret", appSecret);
					params.a("code", r.code);
					params.a("grant_type", "authorization_code");
					// The return skips finish() below, so the activity stays open while the token
					// and profile requests run.
					request.a(ApiSettings.url(this, "wechat_api_base_url", "sns/oauth2/access_token"), params, "GET", new AccessTokenListener(this));
					return;
				case -2: //cancel
					callback.notifyCancel("login");
					break;
				case -4: //denied
					callback.notifyFailure("login", new Exception("用户拒绝授权"));
					break;
				default:
					callback.notifyFailure("login", new Exception("未知错误", new Throwable(resp.errStr + ",code:" + resp.errCode)));
					break;
			}
		} else {
			switch (resp.errCode) {
				case 0:
					callback.notifySuccess("share", null);
					break;
				case -2: //cancel
					callback.notifyCancel("share");
					break;
				case -4: //denied
					callback.notifyFailure("share", new Exception("拒绝授权"));
					break;
				default:
					callback.notifyFailure("share", new Exception("未知错误", new Throwable(resp.errStr + ",code:" + resp.errCode)));
					break;
			}
		}
		finish();
	}

	protected final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
