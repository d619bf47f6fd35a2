/*
 * Opens the per-user database file, named after the user id plus ".db", at schema version 3. On
 * first open it creates the fans, focus and operation tables. onUpgrade only logs the old and new
 * version numbers and does not change existing tables.
 */
package cn.evladex.live.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.garratec.util.SLog;

public final class LiveDbHelper extends SQLiteOpenHelper {

    LiveDbHelper(Context context, String uid) {
        // For example, uid "42" gives "42.db", and the guest key gives "guest.db".
        this(context, uid + ".db", (byte) 0);
    }

    // The byte parameter only keeps this overload apart from the one above
    private LiveDbHelper(Context context, String name, byte overloadTag) {
        // Version 3 is passed to SQLiteOpenHelper, so an older file on disk triggers onUpgrade
        // instead of onCreate.
        super(context, name, null, 3);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        SLog.i("db onCreate---");
        db.execSQL("CREATE TABLE fans (fansid VARCHAR(16) PRIMARY KEY,userid VARCHAR(16),nickname VARCHAR(64),username VARCHAR(128),avatorurl VARCHAR(256),id VARCHAR(32),signature TEXT)");
        db.execSQL("CREATE TABLE focus (focusid VARCHAR(16) PRIMARY KEY,userid VARCHAR(16),liveid VARCHAR(16),nickname VARCHAR(64),username VARCHAR(128),avatorurl VARCHAR(256),id VARCHAR(32),signature TEXT,title INTEGER,titledesc TEXT)");
        db.execSQL("CREATE TABLE operation (liveId TEXT,name TEXT,type INTEGER,uid TEXT,time TEXT,count INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SLog.i("DB on Upgrade");
        SLog.i("from oldVersion:" + oldVersion + ",to newVersion:" + newVersion);
    }
}
