/*
 * Pairs a Query with package-private accessors for its database and table. The tasks in this
 * package, such as GiftListQuery and OperationInsert, hold a DbSource and reach the database only
 * inside call.
 */
package cn.evladex.live.bean.db;

import android.database.sqlite.SQLiteDatabase;

import cn.garratec.base.mvp.RxFactory;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The table a database task works on, chosen by its Query; execute runs a task off the main thread
 * and delivers its result on the main thread.
 */
public final class DbSource {
    final Query query;

    private DbSource(Query query) {
        this.query = query;
    }

    public static DbSource with(Query query) {
        return new DbSource(query);
    }

    public static <T> Observable<T> execute(Callable<T> task) {
        // fromCallable runs the task only on subscription, and an exception the task throws
        // reaches the subscriber as onError.
        return Observable.fromCallable(task).compose(RxFactory.<T>applySchedulers());
    }

    SQLiteDatabase getDatabase() {
        return query.getDatabase();
    }

    String getTable() {
        return query.getTable();
    }

    /**
     * Names a table and the database file that holds it.
     */
    public abstract static class Query {
        abstract SQLiteDatabase getDatabase();

        abstract String getTable();
    }
}
