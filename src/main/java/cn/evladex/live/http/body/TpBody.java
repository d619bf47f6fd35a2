/*
 * Four strings fixed at construction, in the order platform, version, deviceId, openId, unlike
 * SignBody's openId-first constructor.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST login for a third-party account (QQ, WeChat, Weibo).
 */
public class TpBody {
    private String platform;
    private String version;
    private String deviceId;
    private String openId;

    public TpBody(String platform, String version, String deviceId, String openId) {
        this.platform = platform;
        this.version = version;
        this.deviceId = deviceId;
        this.openId = openId;
    }
}
