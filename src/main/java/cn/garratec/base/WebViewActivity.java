/*
 * Generic page screen. layout builds a WebView in code with JavaScript on, initView loads the link
 * passed in the start bundle, and title reads the bar text from the same bundle. The WebView is
 * destroyed before the base onDestroy runs.
 */
package cn.garratec.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page: the bundle's "title" on the bar and the page at its "link".
 */
public class WebViewActivity extends BaseActivityWithNavi {
    private WebView webView;

    @Override
    protected View layout(LayoutInflater inflater) {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getBundle();
        if (bundle != null) {
            webView.loadUrl(bundle.getString("link"));
        }
    }

    @Override
    protected String title() {
        Bundle bundle = getBundle();
        // A missing bundle and a missing key both give an empty title, never null.
        return bundle == null ? "" : bundle.getString("title", "");
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
