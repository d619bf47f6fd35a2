/*
 * Applies emoji keyboard taps to an EditText: the delete key is replayed as a backspace key press,
 * and an emoji or emoticon entry is inserted as text at the cursor.
 */
package cn.evladex.live.emoticon;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.sj.emoji.EmojiBean;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

public final class EmoticonInsertListener implements EmoticonClickListener {
    final EditText editText;

    public EmoticonInsertListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        if (isDelBtn) {
            // Sends a DEL key down to the field, so it deletes just as a hardware backspace would.
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            if (o == null) {
                return;
            }
            // Only action type 1 inserts; any other type is ignored.
            if (actionType == 1) {
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start without replacing any selected text.
                int index = editText.getSelectionStart();
                Editable editable = editText.getText();
                editable.insert(index, content);
            }
        }
    }
}
