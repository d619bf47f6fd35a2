/*
 * Edits one profile field, nickname or signature, in a fragment chosen by the "update_type"
 * argument: 1 for nickname, 2 for signature. The chosen fragment also serves as the EditCallback
 * through which the activity fills in the starting value on each resume. The save button gets
 * UpdateUserSaveClickListener with this activity. createResultIntent packs the type and a value
 * under the same keys the arguments use.
 */
package cn.evladex.live.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.evladex.live.R;
import cn.garratec.base.BaseActivityWithNaviAndFragment;

public class UpdateUserActivity extends BaseActivityWithNaviAndFragment {

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    /**
     * Lets the activity set, read, validate and hint the field without knowing which fragment is
     * showing.
     */
    interface EditCallback {
        void setText(String s);
        String getText();
        boolean isValid();
        String getHint();
    }

    EditCallback callback;

    /**
     * This stays 0 until initView reads the argument; only 1 and 2 choose a fragment.
     */
    int updateType = 0;
    private String initialValue;

    /**
     * Uses the argument keys, so the caller reads the result the same way it built the request.
     */
    static Intent createResultIntent(UpdateUserActivity activity, String value) {
        Intent intent = new Intent();
        intent.putExtra("update_type", activity.updateType);
        intent.putExtra("data_extra", value);
        return intent;
    }

    public static Bundle createArguments(int type,String initialValue) {
        Bundle bundle = new Bundle();
        bundle.putInt("update_type", type);
        bundle.putString("data_extra",initialValue);
        return bundle;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getBundle();
        if (bundle != null) {
            updateType = bundle.getInt("update_type");
            // A missing data_extra defaults to an empty string.
            initialValue = bundle.getString("data_extra","");
            if (updateType == 1) {
                EditNicknameFragment fragment = new EditNicknameFragment();
                callback = fragment;
                show(fragment,getString(R.string.edit_nickname));
            } else if (updateType == 2) {
                EditSignFragment fragment = new EditSignFragment();
                callback = fragment;
                show(fragment,getString(R.string.edit_sign));
            }
        }
    }

    @Override
    public void initNaviView() {
        super.initNaviView();
        ////保存
        tv_right.setText("保存");
        tv_right.setOnClickListener(new UpdateUserSaveClickListener(this));
    }

        @Override
    public void onResume() {
        super.onResume();
        // setText runs on every resume, so the initial value replaces anything typed before a
        // pause. callback is set only when initView chose a fragment.
        callback.setText(initialValue);
    }

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.base, null);
    }

    @Override
    protected int containerId() {
        return R.id.container;
    }

    @Override
    protected String title() {
        return "";
    }
}
