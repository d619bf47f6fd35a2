package cn.evladex.live.helper;

/**
 * Who is shared: the anchor's nickname and avatar and the live id, as read into the share text.
 */
public final class ShareInfo {

    public String nickname;
    public String avatar;
    public String id;

    public ShareInfo(String nickname, String avatar, String id) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.id = id;
    }
}
