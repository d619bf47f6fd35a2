/*
 * Query that names the gift table in the shared database, so DbSource tasks built with it read and
 * write gifts.
 */
package cn.evladex.live.bean.db;

import android.database.sqlite.SQLiteDatabase;

import cn.evladex.live.bean.Gift;
import cn.evladex.live.db.LiveDBManage;

/**
 * The gift table, in the global.db shared by all users.
 */
public final class GiftQuery extends DbSource.Query {

    @Override
    SQLiteDatabase getDatabase() {
        return LiveDBManage.getWritableDb();
    }

    @Override
    String getTable() {
        return Gift.TABLE_NAME;
    }
}
