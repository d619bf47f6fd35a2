/*
 * Text watcher that shows how many characters of a 30-character signature remain after every edit;
 * the other two callbacks do nothing.
 */
package cn.evladex.live.ui.me;

import android.text.Editable;
import android.text.TextWatcher;

final class SignCountWatcher implements TextWatcher {
    final EditSignFragment fragment;

    SignCountWatcher(EditSignFragment editSignFragment) {
        this.fragment = editSignFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Example: 12 typed characters show 18; text longer than 30 would show a negative count.
        this.fragment.tv_charnum.setText(String.valueOf(30 - editable.length()));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
