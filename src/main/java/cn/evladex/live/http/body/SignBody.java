/*
 * The two constructors choose the account kind: one sets openId, the other username and password,
 * and both set platform, version and deviceId. Profile fields are added later by setters. gender
 * is a primitive int, so it is always written, as 0 when never set.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST signup: username and password, or the openId of a third-party account, plus the
 * profile.
 */
public class SignBody {
    private String username;
    private String password;
    private String openId;
    private String platform;
    private String version;
    private String deviceId;
    private String nickname;
    private int gender;
    private String avator;
    private String birthday;

    /**
     * username and password stay null with this constructor.
     */
    public SignBody(String openId, String platform, String version, String deviceId) {
        this.openId = openId;
        this.platform = platform;
        this.version = version;
        this.deviceId = deviceId;
    }

    /**
     * openId stays null with this constructor.
     */
    public SignBody(String username, String password, String platform, String version, String deviceId) {
        this.username = username;
        this.password = password;
        this.platform = platform;
        this.version = version;
        this.deviceId = deviceId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
