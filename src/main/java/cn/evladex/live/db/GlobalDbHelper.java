/*
 * Opens global.db at schema version 1. This single database holds the Config and gift tables,
 * which are created on first open. onUpgrade is empty, so a higher version number would leave
 * existing tables unchanged.
 */
package cn.evladex.live.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GlobalDbHelper extends SQLiteOpenHelper {

    GlobalDbHelper(Context context) {
        super(context, "global.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Config (type VARCHAR(64),value TEXT)");
        db.execSQL("CREATE TABLE gift (giftId VARCHAR(20) PRIMARY KEY,name TEXT,value INTEGER,unit TEXT,url TEXT,type INTEGER,effectUrl TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
