/*
 * Mutable row holder. Callers set each field, and getContentValues then turns the row into the
 * values an insert needs.
 */
package cn.evladex.live.bean;

import android.content.ContentValues;

/**
 * One row of the local operation table: what the user did (type) in which live, and when.
 */
public class Operation {
    private String liveId;
    private int type;
    private String uid;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * The columns of the operation table made by LiveDbHelper; name and count stay empty.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        // An unset liveId or uid is put as null, and an unset type as 0.
        cv.put("liveId", liveId);
        cv.put("type", type);
        cv.put("uid", uid);
        // The time goes in as its decimal string, for example 1500 becomes "1500", not a number.
        cv.put("time", String.valueOf(time));
        return cv;
    }
}
