/*
 * Placed in a map step after a call that returns a Result, it yields data as it is, which may be
 * null.
 */
package cn.evladex.live.http.base;

import rx.functions.Func1;

/**
 * Unwraps a Result into its payload. Failed results never get here: the converter has already
 * turned them into ApiException.
 */
public class ApiResultMap<T> implements Func1<Result<T>, T> {

    @Override
    public T call(Result<T> result) {
        return result.getData();
    }
}
