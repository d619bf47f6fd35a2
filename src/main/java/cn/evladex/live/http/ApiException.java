/*
 * Unchecked exception that keeps the server's numeric code beside its message, so onError handlers
 * can branch on the code.
 */
package cn.evladex.live.http;

/**
 * A server answer whose envelope code is not 0. The converter throws it, so it reaches the
 * subscriber's onError with the server's code and message.
 */
public class ApiException extends RuntimeException {

    public int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
