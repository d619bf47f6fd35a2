/*
 * Edits a nickname for UpdateUserActivity through the EditCallback methods: setText and getText
 * move text in and out of et_username, isValid checks length and forbidden words, and getHint
 * returns the message from the last failed check.
 */
package cn.evladex.live.ui.me;

import android.view.LayoutInflater;
import android.widget.EditText;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.manager.ConfigManager;
import cn.garratec.base.BaseFragment;

public class EditNicknameFragment extends BaseFragment implements UpdateUserActivity.EditCallback {

    @Bind(R.id.et_username)
    EditText et_username;

    /**
     * Null until isValid first fails; a later passing check leaves the previous message in place.
     */
    private String errorMessage;

    @Override
    public int rootLayoutId() {
        return R.layout.fragment_edit_nickname;
    }

    @Override
    public void initView(LayoutInflater inflater) {

    }

    @Override
    public final String getHint() {
        return errorMessage;
    }

    @Override
    public final void setText(String text) {
        et_username.setText(text);
    }

    @Override
    public final String getText() {
        return et_username.getText().toString();
    }

    /**
     * 为了方便,4-16个任意字符，且不能含有敏感字符
     */

    @Override
    public final boolean isValid() {
        String text = et_username.getText().toString();
        // Length counts UTF-16 chars: "abc" fails as under 4, a 17-char name fails as over 16, and
        // a name of 4 to 16 chars goes on to the word check.
        if (text.length() < 4) {
            errorMessage = "字符长度不能小于4个";
            return false;
        } else if (text.length() > 16) {
            errorMessage = "字符长度不能大于16个";
            return false;
        } else {

            // The word check is skipped when no config or word list is loaded; otherwise any
            // listed word that appears as a substring rejects the name.
            ConfigInfo instance = ConfigManager.getInstance().getConfigInfo();
            if (instance!=null && instance.getNickKeys() != null) {

                for (String nick : instance.getNickKeys()) {
                    if (text.contains(nick)) {
                        errorMessage = "昵称含有敏感字符";
                        return false;
                    }
                }
            }

        }

        return true;
    }

}
