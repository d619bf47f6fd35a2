/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): a share of a web page and an image.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
    public ImageObject imageObject;

    /** Each part that is set must be valid, and at least one must be set. */
    public boolean checkArgs() {
        if (mediaObject == null && imageObject == null) {
            return false;
        }
        return (mediaObject == null || mediaObject.checkArgs())
                && (imageObject == null || imageObject.checkArgs());
    }
}
