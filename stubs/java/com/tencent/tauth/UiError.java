/*
 * Stand-in for the QQ open SDK (com.tencent.tauth): an error answer (a = code, b = message,
 * c = detail).
 */
package com.tencent.tauth;

public class UiError {
    public int a;
    public String b;
    public String c;

    public UiError(int code, String message, String detail) {
        this.a = code;
        this.b = message;
        this.c = detail;
    }
}
