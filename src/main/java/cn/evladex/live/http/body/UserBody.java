/*
 * Two constructors: one for a password login and one carrying a token. The fields of the other
 * kind stay null, and platform, version and deviceId are set by both.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST login: username and password, or the stored token for the login on start.
 */
public class UserBody {
    private String username;
    private String password;
    private String platform;
    private String version;
    private String deviceId;
    private String token;

    public UserBody(String username, String password, String platform, String version, String deviceId) {
        this.username = username;
        this.password = password;
        this.platform = platform;
        this.version = version;
        this.deviceId = deviceId;
    }

    /**
     * The parameter order differs from the password constructor: platform comes first and token
     * last.
     */
    public UserBody(String platform, String version, String deviceId, String token) {
        this.platform = platform;
        this.version = version;
        this.deviceId = deviceId;
        this.token = token;
    }
}
