/*
 * Keeps the QQ login, result handling and listener of QqActivity and replaces only the share step,
 * publishing results under the "qzone" platform name and sending the image URL as a list instead
 * of a single string.
 */
package com.ralsaren.thirdpartylib.activity;

import android.os.Bundle;

import com.ralsaren.thirdpartylib.model.ShareContent;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;

@ThirdPartyApp(platform = "qzone")
public class QZoneActivity extends QqActivity {

    @Override
    protected final void share(ShareContent content) {
        Tencent qqAuth = this.auth;

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", content.title);
        params.putString("summary", content.content);
        params.putString("targetUrl", content.url);
        // Always a one-element list, and a null image URL becomes a null element.
        ArrayList<String> imageUrls = new ArrayList<String>(
                Arrays.asList(content.imageUrl));

        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", content.appName);

        QqActivity.QqAuthListener uiListener = this.listener;
        com.tencent.open.a.f.c("openSDK_LOG.Tencent", "shareToQzone()");
        new com.tencent.connect.c.d(qqAuth.a.a).a(this, params, uiListener);

    }
}
