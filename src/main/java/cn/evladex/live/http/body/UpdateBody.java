/*
 * Starts empty, and each setter fills one field, so a caller sets only the profile fields it
 * changes.
 */
package cn.evladex.live.http.body;

/**
 * Body of PUT user: only the fields that were set are sent (Gson leaves nulls out).
 */
public class UpdateBody {
    private String nickname;
    private String signature;
    /**
     * A boxed Integer, so an unset gender stays null, unlike SignBody's int; setGender autoboxes
     * its argument.
     */
    private Integer gender;
    private String birthday;
    private String avator;
    private String cover;

    public UpdateBody() {
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * yyyy-MM-dd
     */
    public void setBirthday(String birthday) {
        // The string is stored as given; its format is not checked here.
        this.birthday = birthday;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
