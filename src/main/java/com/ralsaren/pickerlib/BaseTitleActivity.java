/*
 * Base activity that installs a custom title bar layout and keeps its text in step with setTitle.
 * The TitleBar is built inside setContentView, so setTitle works only after setContentView has
 * run.
 */
package com.ralsaren.pickerlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseTitleActivity extends Activity {
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title feature has to be requested before any content is set, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Applied after the content view, so the title layout exists before TitleBar looks up its
        // views.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, ResourceIds.Layouts.custom_title);
        titleBar = new TitleBar();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleBar.titleText.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        titleBar.titleText.setText(titleId);
    }

    final class TitleBar {
        TextView titleText;
        ImageView iconView;

        TitleBar() {
            titleText = (TextView) findViewById(ResourceIds.Ids.title);
            iconView = (ImageView) findViewById(ResourceIds.Ids.ivIcon);
            // Tapping the icon finishes the activity.
            iconView.setOnClickListener(new TitleBarClickListener(this, BaseTitleActivity.this));
        }

    }
}
