/*
 * Profile and session data for one account, read from JSON through Gson and kept in the session by
 * SessionManager. Several constructors build partial users from other beans (Live, Focus, Rank,
 * and the Rong IM UserInfo), copying only identity fields such as id, nickname and avatar and
 * leaving the rest at their defaults. toUserInfo goes the other way, turning a User into a
 * UserInfo. Identity for equals is the id string alone. getCurrentUser and save both go through
 * the SessionManager singleton, so a changed User only reaches the session once save is called.
 */
package cn.evladex.live.bean;

import android.net.Uri;

import cn.evladex.live.manager.SessionManager;

import com.google.gson.annotations.SerializedName;

import io.rong.imlib.model.UserInfo;

import java.io.Serializable;

public class User implements Serializable {

    public static final String KEY_BALANCE = "balance";

    /**
     * The JSON keys "liveToken" and "rongyunToken" fill token and rongToken.
     */
    @SerializedName("liveToken")
    private String token;
    @SerializedName("rongyunToken")
    private String rongToken;

    private String id;
    private String nickname;
    private int userLevel;
    private int liveLevel;//直播等级
    private String avator;

    private int sendFlowers;//送出的鲜花
    private int acceptFlowers;//收到的鲜花
    private int sendCats;
    private int acceptCats;
    /**
     * Gender is 0 unless the JSON or a setter provides another value.
     */
    private int gender = 0;//性别
    private String signature;//签名
    private String birthday;

    private String cover;
    private int title;
    private String titleDesc;
    /**
     * The JSON key "follows" fills this count, which is read and written through getFocus and
     * setFocus.
     */
    @SerializedName("follows")
    private int focus;
    private int fans;
    private boolean isVIP;
    private boolean isGuard;
    private boolean isFollow;

    /**
     * These level-progress fields are filled only from JSON or setters; no constructor here sets
     * them.
     */
    private int nextLiveLevelCats;
    private int nextUserLevelCats;
    private int userLevelRatio;
    private int liveLevelRatio;

    /**
     * These credential and client fields drive isThirdParty below.
     */
    private String username;
    private String password;
    private String openId;
    private String deviceId;
    private String platform;
    private String version;


    public User() {

    }

    /**
     * A null live leaves every field at its default. Otherwise only id, avatar, nickname and
     * userLevel are copied from the room's host fields.
     */
    public User(Live live) {
        if (live != null) {
            this.id = live.userId;
            this.avator = live.avator;
            this.nickname = live.nickname;
            this.userLevel = live.userLevel;
        }
    }

    /**
     * A null focus leaves every field at its default. Otherwise id comes from getFocusId, and
     * username, avatar, title, titleDesc, signature and nickname are copied.
     */
    public User(Focus focus) {
        if (focus != null) {
            this.setId(focus.getFocusId());
            this.nickname = focus.getNickname();
            this.setUsername(focus.getUsername());
            this.avator = focus.getAvatorUrl();
            this.title = focus.getTitle();
            this.titleDesc = focus.getTitleDesc();
            this.signature = focus.getSignature();
        }
    }

    /**
     * A null rank leaves every field at its default. Otherwise only userId, avatar, nickname and
     * userLevel are copied.
     */
    public User(Rank rank) {
        if (rank != null) {
            this.id = rank.getUserId();
            this.avator = rank.getAvator();
            this.nickname = rank.getNickname();
            this.userLevel = rank.getUserLevel();
        }
    }

    public User(String id, String name) {
        this.id = id;
        this.nickname = name;
    }

    /**
     * A null info leaves every field at its default. The portrait Uri is stored as its string
     * form; a user without one has no avatar.
     */
    public User(UserInfo info) {
        if (info != null) {
            this.setId(info.getUserId());
            this.setNickname(info.getName());
            this.setAvator(info.getPortraitUri() == null ? null : info.getPortraitUri().toString());
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public boolean isGuard() {
        return isGuard;
    }

    public void setGuard(boolean guard) {
        isGuard = guard;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * Several getters, this one included, return Integer, autoboxed from an int field, so the
     * result is never null and reads 0 when unset.
     */
    public Integer getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public Integer getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public Integer getLiveLevel() {
        return liveLevel;
    }

    public void setLiveLevel(int liveLevel) {
        this.liveLevel = liveLevel;
    }

    public int getSendFlowers() {
        return sendFlowers;
    }

    public void setSendFlowers(int sendFlowers) {
        this.sendFlowers = sendFlowers;
    }

    public int getAcceptFlowers() {
        return acceptFlowers;
    }

    public void setAcceptFlowers(int acceptFlowers) {
        this.acceptFlowers = acceptFlowers;
    }

    public Integer getSendCats() {
        return sendCats;
    }

    public void setSendCats(int sendCats) {
        this.sendCats = sendCats;
    }

    public int getAcceptCats() {
        return acceptCats;
    }

    public void setAcceptCats(int acceptCats) {
        this.acceptCats = acceptCats;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public int getNextLiveLevelCats() {
        return nextLiveLevelCats;
    }

    public void setNextLiveLevelCats(int next) {
        this.nextLiveLevelCats = next;
    }

    public int getNextUserLevelCats() {
        return nextUserLevelCats;
    }

    public void setNextUserLevelCats(int next) {
        this.nextUserLevelCats = next;
    }

    public int getUserLevelRatio() {
        return userLevelRatio;
    }

    public void setUserLevelRatio(int ratio) {
        this.userLevelRatio = ratio;
    }

    public int getLiveLevelRatio() {
        return liveLevelRatio;
    }

    public void setLiveLevelRatio(int ratio) {
        this.liveLevelRatio = ratio;
    }


    /**
     * A null user gives null. Otherwise id, nickname and the avatar (parsed as a Uri) are copied
     * into a new UserInfo. String.valueOf turns a null id into the text "null".
     */
    public static UserInfo toUserInfo(User live) {
        UserInfo info = null;
        if (live != null) {
            String path = live.getAvator();
            info = new UserInfo(String.valueOf(live.id), live.getNickname(), Uri.parse(path));
        }
        return info;
    }

    /**
     * Returns whatever user SessionManager's singleton holds at the time of the call.
     */
    public static User getCurrentUser() {
        return SessionManager.getInstance().getUser();
    }

    /**
     * True for the same instance, or when the argument's id equals this id; a null argument gives
     * false.
     */
    public boolean equals(User user) {
        return user != null && (this == user || user.getId().equals(this.id));
    }

    /**
     * Requires the exact class User, so an instance of a subclass never compares equal. If the
     * class matches, it falls through to the id comparison.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == User.class && this.equals((User) o);
    }

    /**
     * Lists every field, the tokens and credential fields included.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", token='" + token + '\'' +
                ", rongToken='" + rongToken + '\'' +
                ", gender=" + gender +
                ", signature='" + signature + '\'' +
                ", avator='" + avator + '\'' +
                ", birthday='" + birthday + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userLevel=" + userLevel +
                ", liveLevel=" + liveLevel +
                ", sendFlowers=" + sendFlowers +
                ", acceptFlowers=" + acceptFlowers +
                ", sendCats=" + sendCats +
                ", acceptCats=" + acceptCats +
                ", cover='" + cover + '\'' +
                ", title=" + title +
                ", titleDesc='" + titleDesc + '\'' +
                ", focus=" + focus +
                ", fans=" + fans +
                ", isVIP=" + isVIP +
                ", isGuard=" + isGuard +
                ", isFollow=" + isFollow +
                ", openId='" + openId + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", platform='" + platform + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * True only when openId is set and both username and password are null; for example, openId
     * "x" with username "u" gives false.
     */
    public boolean isThirdParty() {
        return openId != null && username == null && password == null;
    }

    /**
     * Hands this instance to SessionManager.saveUser.
     */
    public void save() {
        SessionManager.getInstance().saveUser(this);
    }
}
