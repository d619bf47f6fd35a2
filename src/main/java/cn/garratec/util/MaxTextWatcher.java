/*
 * TextWatcher that enforces a character limit only after each edit has happened, cutting off the
 * tail and refreshing an optional remaining-count label. The two earlier callbacks are left empty.
 */
package cn.garratec.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Cuts the text of an EditText to maxLength characters and, when a counter view is given, shows
 * how many characters are left.
 */
public class MaxTextWatcher implements TextWatcher {
    private final int maxLength;
    private final EditText target;
    private final TextView counterView;

    public MaxTextWatcher(int maxLength, EditText target, TextView counterView) {
        this.maxLength = maxLength;
        this.target = target;
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Deleting fires this watcher again, then with a length within the limit.
            s.delete(maxLength, s.length());
            // With a limit of 10 and 12 characters pasted, characters 10 and 11 are removed and
            // the cursor is placed at 10.
            target.setSelection(s.length());
        }
        if (counterView != null) {
            // Shows 0 at the limit; after trimming the length never exceeds maxLength, so the
            // count is never negative.
            counterView.setText(String.valueOf(maxLength - s.length()));
        }
    }
}
