/*
 * Keeps the feedback screen's character counter current: after every edit it writes 300 minus the
 * text length into the activity's charCountView, while the before and on-change hooks do nothing.
 */
package cn.evladex.live.ui.me;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Example: with 120 characters typed the counter shows 180.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        // remaining characters out of 300
        this.activity.charCountView.setText(String.valueOf(300 - editable.length()));
    }
}
