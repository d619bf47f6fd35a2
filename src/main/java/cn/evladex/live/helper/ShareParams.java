/*
 * Plain holder of share fields: title, text, image and link.
 */
package cn.evladex.live.helper;

public final class ShareParams {

    public String title;
    public String content;
    public String imageUrl;
    public String imagePath;
    public String url;
}
