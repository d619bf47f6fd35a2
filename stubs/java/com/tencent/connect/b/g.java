/*
 * Stand-in for the QQ open SDK: QQToken (com.tencent.connect.b.g), the app id with the signed-in
 * user's access token, its expiry and the openid (field c).
 */
package com.tencent.connect.b;

public class g {
    private final String appId;
    private String accessToken;
    private long expiresAt;
    public String c;

    public g(String appId) {
        this.appId = appId;
    }

    /** Keeps the token; expiresIn is in seconds from now. */
    public void a(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = expiresIn == null ? 0
                : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSessionValid() {
        return accessToken != null && c != null && System.currentTimeMillis() < expiresAt;
    }
}
