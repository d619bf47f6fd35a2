/*
 * Callable for DbSource.execute. It inserts the Operation's content values into the source's table
 * with no null-column hack and returns the insert result unchanged.
 */
package cn.evladex.live.bean.db;

import cn.evladex.live.bean.Operation;

import java.util.concurrent.Callable;

/**
 * Inserts one operation row and gives its row id, or -1 when the insert failed.
 */
public final class OperationInsert implements Callable<Long> {
    final DbSource source;
    final Operation operation;

    public OperationInsert(DbSource source, Operation operation) {
        this.source = source;
        this.operation = operation;
    }

    @Override
    public Long call() {
        return source.getDatabase().insert(source.getTable(), null, operation.getContentValues());
    }
}
