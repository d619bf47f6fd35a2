/*
 * Generic holder filled by the JSON converter; isOk needs result to be non-null and looks at
 * nothing but its code.
 */
package cn.evladex.live.http.base;

/**
 * The envelope of every API answer: {"result":{"code":0,"message":"…"},"data":…}.
 */
public class Result<T> {

    public Status result;

    public T data;

    public T getData() {
        return data;
    }

    /**
     * Code 0 is success; every other code is an error the app shows or handles.
     */
    public boolean isOk() {
        return result.code == 0;
    }

    public static class Status {
        public int code;
        public String message;
    }
}
