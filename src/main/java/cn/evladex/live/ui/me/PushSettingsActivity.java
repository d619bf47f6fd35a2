/*
 * Shows one checkbox that mirrors the "allow_push" preference. The activity registers as a
 * shared-preference listener in initView and unregisters in onDestroy, so the box re-syncs
 * whenever that key changes. User toggles go to PushSwitchListener.
 */
package cn.evladex.live.ui.me;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.R;
import cn.garratec.base.BaseActivityWithNavi;

public class PushSettingsActivity extends BaseActivityWithNavi implements SharedPreferences.OnSharedPreferenceChangeListener{

    PreferenceHelper preferenceHelper;
    private CheckBox pushCheckBox;

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_push_settings, null);
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public void initNaviView() {
        super.initNaviView();
        // The title text is forced to black after the base class has set up the navigation bar.
        tv_title.setTextColor(Color.BLACK);
    }

    @Override
    protected String title() {
        return getString(R.string.settings_push);
    }

    @Override
    public void initView() {
        super.initView();
        preferenceHelper = PreferenceHelper.getInstance();
        pushCheckBox = (CheckBox) findView(R.id.cb_push);
        // Registration and the first setChecked come before the change listener is attached, so
        // the initial sync does not reach PushSwitchListener.
        preferenceHelper.sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        pushCheckBox.setChecked(preferenceHelper.getBoolean("allow_push"));
        pushCheckBox.setOnCheckedChangeListener(new PushSwitchListener(this));
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the push key updates the box. setChecked here also fires PushSwitchListener
        // whenever it changes the checked state.
        if(key.equals("allow_push")) {
            pushCheckBox.setChecked(preferenceHelper.getBoolean("allow_push"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops preference callbacks from reaching a
        // destroyed activity.
        preferenceHelper.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
}
