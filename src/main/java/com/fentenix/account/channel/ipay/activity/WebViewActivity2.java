/*
 * Shows a web page whose address comes from the PARAM_REQUIRED_STRING_URL intent extra, with
 * JavaScript and zoom enabled and caching turned off. An empty address shows a centered error
 * toast and closes the screen at once. Both the title bar back area and the system back key walk
 * back through the WebView history first, and they leave the screen only when there is no earlier
 * page.
 */
package com.fentenix.account.channel.ipay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.interfaces.activity.BaseActivity;
import com.fentenix.ui.resource.ResourceStrings;

public class WebViewActivity2 extends BaseActivity implements View.OnClickListener {
	
	private WebView webView;
	private TextView titleView;
	private RelativeLayout backLayout;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceStrings.getResId(this, "layout", "ipay_account_webview_layout"));
		String URL = getIntent().getStringExtra("PARAM_REQUIRED_STRING_URL");
		// Ids are resolved by name through ResourceStrings, so the layout set above must define
		// about_contents, tv_left_title_master and title_bar_layout_back.
		webView = (WebView) findViewById(ResourceStrings.getResId(this, "id", "about_contents"));
		
		titleView = (TextView)findViewById(ResourceStrings.getResId(this, "id", "tv_left_title_master"));
		backLayout = (RelativeLayout)findViewById(ResourceStrings.getResId(this, "id", "title_bar_layout_back"));
		backLayout.setOnClickListener(this);
		
		titleView.setText("返回游戏");
		
		//协议地址为空字符串
		if (!"".equals(URL)){
			webView.getSettings().setJavaScriptEnabled(true);
			// LOAD_NO_CACHE sends every load to the network instead of the cache.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			WebSettings webSettings = webView.getSettings();
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
			webView.loadUrl(URL);
		}else{
			Toast toast = Toast.makeText(WebViewActivity2.this, "网络错误！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
			WebViewActivity2.this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ResourceStrings.getResId(this, "id", "title_bar_layout_back")){
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			super.onBackPressed();
		}
	}

}
