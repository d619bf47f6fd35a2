/*
 * Describes one followed user as a row of the focus SQLite table: CREATE_TABLE defines the
 * columns, the User constructor copies the profile fields, and toContentValues gives the column
 * values for an insert or update. focusid is the primary key, so what saving a second row with the
 * same focusid does depends on the conflict mode the caller uses.
 */
package cn.evladex.live.bean;

import android.content.ContentValues;

import java.io.Serializable;

public class Focus implements Serializable {

    public static final String TABLE_NAME = "focus";

    public static final String FOCUSID    = "focusid";

    public static final String USERID     = "userid";

    public static final String NICKNAME   = "nickname";

    public static final String USERNAME   = "username";

    public static final String AVATORURL  = "avatorurl";

    public static final String ID         = "id";

    public static final String SIGNATURE  = "signature";

    public static final String TITLE      = "title";

    public static final String TITLEDESC  = "titledesc";

    public static final String LIVEID     = "liveid";

    public static final String CREATE_TABLE;

    static {
        // Column order here does not matter to toContentValues, which puts values by name; title
        // is the only INTEGER column, and no column is declared NOT NULL.
        CREATE_TABLE = new StringBuilder("CREATE TABLE ").append(TABLE_NAME).append(" (")
                .append(FOCUSID).append(" VARCHAR(16) PRIMARY KEY,")
                .append(USERID).append(" VARCHAR(16),")
                .append(LIVEID).append(" VARCHAR(16),")
                .append(NICKNAME).append(" VARCHAR(64),")
                .append(USERNAME).append(" VARCHAR(128),")
                .append(AVATORURL).append(" VARCHAR(256),")
                .append(ID).append(" VARCHAR(32),")
                .append(SIGNATURE).append(" TEXT,")
                .append(TITLE).append(" INTEGER,")
                .append(TITLEDESC).append(" TEXT")
                .append(")").toString();
    }

    /**
     * Key of the row; two Focus objects with the same focusId map to the same row.
     */
    private String  focusId;

    private String  userId;

    private String  id;

    private String  nickname;

    private String  username;

    private String  avatorUrl;

    private String  signature;

    private String  liveId;

    /**
     * A primitive, so it reads 0 when no level was given.
     */
    private int     title;

    private String  titleDesc;

    public Focus(){
        super();
    }

    /**
     * Both focusId and id are set to the user's id, and username is filled with the nickname;
     * userId and liveId stay null until their setters are called. A null title level becomes 0
     * because the field is a primitive int. Example: a User with id 42 gives focusId "42" and id
     * "42".
     */
    public Focus(User doc){
        setFocusId(String.valueOf(doc.getId()));
        setAvatorUrl(doc.getAvator());
        setId(String.valueOf(doc.getId()));
        setSignature(doc.getSignature());
        setNickname(doc.getNickname());
        setUsername(doc.getNickname());
        Integer tLevel = doc.getTitle();
        if (tLevel == null) {
            tLevel = 0;
        }
        setTitle(tLevel);
        setTitleDesc(doc.getTitleDesc());
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }


    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }


    public String getNickname() {
        return nickname;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getUsername() {
        return username;
    }


    public void setUsername(String username) {
        this.username = username;
    }


    public String getAvatorUrl() {
        return avatorUrl;
    }


    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }


    public String getSignature() {
        return signature;
    }


    public void setSignature(String signature) {
        this.signature = signature;
    }


    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getFocusId() {
        return focusId;
    }


    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }


    /**
     * Puts all ten columns, null strings included as SQL NULL, so using these values in an update
     * overwrites every column; userId and liveId must be set first or they are stored as NULL.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(USERID, userId);
        cv.put(FOCUSID, focusId);
        cv.put(NICKNAME, nickname);
        cv.put(USERNAME, username);
        cv.put(ID, id);
        cv.put(AVATORURL, avatorUrl);
        cv.put(SIGNATURE, signature);
        cv.put(TITLE, title);
        cv.put(TITLEDESC, titleDesc);
        cv.put(LIVEID, liveId);
        return cv;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
