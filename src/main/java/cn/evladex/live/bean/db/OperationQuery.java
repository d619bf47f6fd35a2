/*
 * Query that names the operation table. The database is reached through the helper field of
 * LiveDBManage's instance each time a task asks for it.
 */
package cn.evladex.live.bean.db;

import android.database.sqlite.SQLiteDatabase;

import cn.evladex.live.db.LiveDBManage;

/**
 * The operation table, in the database of the current user.
 */
public final class OperationQuery extends DbSource.Query {

    @Override
    SQLiteDatabase getDatabase() {
        return LiveDBManage.getInstance().helper.getWritableDatabase();
    }

    @Override
    String getTable() {
        return "operation";
    }
}
