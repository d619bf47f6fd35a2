/*
 * Finishes a WeChat share once the thumbnail bitmap has loaded. Unless the share was cancelled, it
 * closes the progress dialog and builds a web page message from the content's url, title and text
 * plus the bitmap. It then sends that message through the platform's IWXAPI.
 */
package com.ralsaren.thirdpartylib.platforms;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.ralsaren.thirdpartylib.activity.Callback;
import com.ralsaren.thirdpartylib.model.ShareContent;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

final class ThumbnailCallback implements Callback {
    final WeChatPlatform platform;
    final ShareContent shareContent;

    ThumbnailCallback(WeChatPlatform
                              platform, ShareContent shareContent) {
        this.platform = platform;
        this.shareContent = shareContent;
    }

    @Override
    public final void onResult(Object data) {
        Bitmap bitmap = (Bitmap) data;

        // A cancelled share drops the bitmap and sends nothing.
        if (!platform.cancelled) {
            if (platform.progressDialog != null) {
                platform.progressDialog.dismiss();
            }
            IWXAPI iwxapi = platform.api;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(shareContent.url));
            msg.title = shareContent.title;
            msg.description = shareContent.content;
            msg.setThumbImage(bitmap);
            req.message = msg;
            // The transaction is the milliseconds since boot, as a string.
            req.transaction = "" + SystemClock.elapsedRealtime();
            req.scene = platform.shareToMoments ? 1 : 0;
            // Rejected arguments are reported as a "share" error, and nothing is sent.
            if (!req.checkArgs()) {
                platform.resultSink.onError("share",
                        new Exception("参数异常"));
                return;
            }
            iwxapi.sendReq(req);
        }
    }
}
