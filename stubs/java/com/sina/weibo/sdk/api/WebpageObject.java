/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): a shared web page with its thumbnail.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
    public String title;
    public String description;
    public String defaultText;
    public String actionUrl;
    public String identify;
    public byte[] thumbData;

    /** Stores the bitmap as JPEG (quality 85); a null bitmap leaves no thumbnail. */
    public final void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }

    final boolean checkArgs() {
        // This stub never checks thumbData, unlike the SDK, which refuses a page whose thumbnail
        // is null or over 32 KB.
        return !TextUtils.isEmpty(actionUrl) && actionUrl.length() <= 512
                && !TextUtils.isEmpty(identify) && identify.length() <= 512
                && (title == null || title.length() <= 512)
                && (description == null || description.length() <= 1024);
    }
}
