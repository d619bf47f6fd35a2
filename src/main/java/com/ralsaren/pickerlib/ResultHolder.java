/*
 * Wraps one Intent, created empty at construction and exposed as a public field.
 */
package com.ralsaren.pickerlib;

import android.content.Intent;

public final class ResultHolder {

    public Intent intent;

    public ResultHolder() {
        intent = new Intent();
    }
}
