/*
 * Unchecked error type handed to the screens' error callbacks; code is set only by the
 * two-argument constructor, and toString drops the class name.
 */
package cn.garratec;

/**
 * The library's error type: a message, an optional cause and an error code (0 when none is given).
 */
public class SmileException extends RuntimeException {
    private int code;

    public SmileException(String message) {
        super(message);
    }

    /**
     * Wraps any error; the message is the cause's own message, so it can be shown to the user.
     */
    public SmileException(Throwable cause) {
        // A null cause gives a null message and no cause.
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public SmileException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The message alone, as the screens put it into their error texts.
     */
    @Override
    public String toString() {
        return getMessage();
    }
}
