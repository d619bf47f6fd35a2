/*
 * Reads the length once from the layout's Android maxLength attribute, falling back to 6 when the
 * field is built in code or the attribute is absent. It then forces numeric password input and
 * replaces any filters with a single length filter of that size.
 */
package com.fentenix.account.channel.ipay.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Field for a numeric payment password of a fixed length (the layout's android:maxLength, else 6);
 * it takes no more digits than that.
 */
public class PasswordEditText extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int passwordLength;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, maxLength 4 in the layout gives a 4-digit field, and no attribute gives 6.
        passwordLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(passwordLength)});
    }

    public int getPasswordLength() {
        return passwordLength;
    }
}
