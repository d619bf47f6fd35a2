/*
 * Builds the update prompt from library layout and style resources: a title, a description, and
 * update and cancel buttons. The constructor switches the context to the application theme to
 * resolve the updateDialogStyle attribute and reads optional button backgrounds from that style.
 * It then restores the context's own theme when reflection found one. Clicks go through
 * ConfirmClickListener to confirmListener and through CancelClickListener to dismiss, while
 * forceUpdate makes back presses do nothing.
 */
package com.ralsaren.appupdater.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralsaren.appupdater.ResourceIds;

import java.lang.reflect.Method;

/**
 * 版本更新对话框
 */
public final class UpdateDialog extends Dialog {

    private TextView titleView;
    private TextView descView;
    private Button updateButton;
    public Button cancelButton;

    public boolean forceUpdate = false;
    public OnConfirmListener confirmListener;
    /**
     * Theme the context had before construction, read by reflection; 0 means none was found.
     */
    private int themeResId;

    /**
     * Static access to the private description view, which exists once the constructor has run.
     */
    public static void setDescription(UpdateDialog dialog, String desc) {
        dialog.descView.setText(desc);
    }


    public UpdateDialog(final Context context) {
        super(context, true, (DialogInterface.OnCancelListener) null);
        try {
            // If the context has no getThemeResId, themeResId stays 0 and no theme is set back at
            // the end.
            Method method = context.getClass().getMethod("getThemeResId");
            this.themeResId = (int) method.invoke(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Changes the passed context's theme, not just the dialog's, so updateDialogStyle resolves
        // from the application theme.
        context.setTheme(context.getApplicationInfo().theme);
        // Window features must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Resources.Theme theme = context.getTheme();
        TypedValue outValue = new TypedValue();
        boolean resolve = theme.resolveAttribute(ResourceIds.Attr.updateDialogStyle, outValue, true);
        if (!resolve) {
            Log.e("UpdateDialog", "not resolve");
        }

        TypedArray ta = context.obtainStyledAttributes(outValue.resourceId, ResourceIds.UpdateDialogStyleable.UpdateDialog);
        final int backgroundResId = ResourceIds.Drawable.update_dialog_background;
        // getDrawable(int, Theme) exists only from API 22, so older versions use the one-argument
        // form.
        final Drawable backgroundDrawable = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 ? getContext().getResources().getDrawable(backgroundResId) : getContext().getResources().getDrawable(backgroundResId, getContext().getTheme());
        getWindow().setBackgroundDrawable(backgroundDrawable);

        setContentView(ResourceIds.Layout.update_dialog);

        titleView = (TextView) findViewById(ResourceIds.Id.dialog_title);
        descView = (TextView) findViewById(ResourceIds.Id.dialog_desc);
        updateButton = (Button) findViewById(ResourceIds.Id.dialog_update);
        cancelButton = (Button) findViewById(ResourceIds.Id.dialog_cancel);

        updateButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // Backgrounds are taken only when the style resolved, and only non-null drawables replace
        // the layout's own.
        if (resolve) {
            Drawable conf = ta.getDrawable(ResourceIds.UpdateDialogStyleable.UpdateDialog_ud_confireBackground);
            if (conf != null) {
                setButtonBackground(updateButton, conf);
            }
            Drawable cancel = ta.getDrawable(ResourceIds.UpdateDialogStyleable.UpdateDialog_ud_cancelBackground);
            if (cancel != null) {
                setButtonBackground(cancelButton, cancel);
            }
        }
        if (ta != null) {
            ta.recycle();
        }
        // Undoes the application-theme switch made above, but only when reflection found a theme.
        if (this.themeResId != 0) {
            context.setTheme(this.themeResId);
        }
    }

    private static void setButtonBackground(View view, Drawable background) {
        // setBackground exists only from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);

        }
    }

    @Override
    public final void onBackPressed() {
        if (!forceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Writes into the layout's own title view, because the window title feature is turned off.
        titleView.setText(title);
    }

    @Override
    public final void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Only creates the dialog; callers configure it through the public dialog field.
     */
    public static final class Builder {
        public UpdateDialog dialog;

        public Builder(Context context) {
            this.dialog = new UpdateDialog(context);
        }

    }


    public interface OnConfirmListener {
        void onConfirm();
    }

}
