/*
 * A signature editor page that exposes its text field through the EditCallback methods. setText
 * and getText move the value in and out, and isValid checks its length and records a message that
 * getHint then returns; onViewCreated attaches a SignCountWatcher built with this fragment.
 */
package cn.evladex.live.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.garratec.base.BaseFragment;

public class EditSignFragment extends BaseFragment implements UpdateUserActivity.EditCallback {
    @Bind(R.id.et_signature)
    EditText et_signature;
    @Bind(R.id.tv_charnum)
    TextView tv_charnum;
    /**
     * Stays null until isValid first fails, so getHint returns null before that; a later
     * successful check does not clear the last failure message.
     */
    private String errorMessage;

    @Override
    public final String getText() {
        return et_signature.getText().toString();
    }

    @Override
    public final boolean isValid() {
        // Accepts lengths from 4 to 30 inclusive. For example "abc" (length 3) sets the
        // minimum-length message, 31 characters set the maximum-length message, and 4 to 30
        // characters return true without touching errorMessage.
        if (et_signature.getText().length() < 4) {
            errorMessage = "字符长度不能小于4个";
        } else if (et_signature.getText().toString().length() > 30) {
            errorMessage = "字符长度不超过30个";
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final void setText(String text) {
        et_signature.setText(text);
    }

    @Override
    public final String getHint() {
        return errorMessage;
    }

    @Override
    public int rootLayoutId() {
        return R.layout.fragment_edit_sign;
    }

    @Override
    public void initView(LayoutInflater inflater) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_signature.addTextChangedListener(new SignCountWatcher(this));
    }
}
