/*
 * Builds a rounded white alert in code from a Builder's settings. The constructor copies
 * cancelable from the builder. onCreate then stacks the title, the content, a 1px divider and a
 * button row. It sizes the window to four fifths of the screen width and clears the window
 * background so the rounded corners show. Each button carries a ButtonClickListener with its
 * index. The other builder fields are read in onCreate, so setter calls made before the dialog is
 * first shown still take effect.
 */
package cn.garratec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garratec.util.Utils;

/**
 * Alert with a title, a content text and one or two buttons. The left button shows only when its
 * text is set. A button click hands which = 0 (left) or 1 (right) to the listener and closes the
 * dialog.
 */
public class SmileDialog extends Dialog {
    private final Builder builder;

    public SmileDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // Read once here, so changing cancelable on the builder afterwards does not affect this
        // dialog.
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // One padding value for the title and the content, converted once for this display.
        int padding = Utils.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // 6dp corner radius. The transparent window background set below is what lets these
        // corners show.
        background.setCornerRadius(Utils.dip2px(context, 6));
        root.setBackgroundDrawable(background);

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        // The title has no bottom padding, since the content below adds its own top padding.
        title.setPadding(padding, padding, padding, 0);
        // GONE, not INVISIBLE, so a hidden title takes no space and the content moves up.
        title.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        root.addView(title);

        TextView content = new TextView(context);
        content.setText(builder.content);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(Color.DKGRAY);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        root.addView(content);

        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // The height of 1 is in pixels, so the divider is one physical pixel thick on any density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // TextUtils.isEmpty treats null and "" alike. With no left text, both the left button and
        // its separator line are skipped, and the right button then spans the whole row.
        if (!TextUtils.isEmpty(builder.leftText)) {
            buttons.addView(button(builder.leftText, 0, Color.GRAY), buttonParams());
            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The right button is always added. With weight 1, it shares the row equally with the left
        // one when both exist.
        buttons.addView(button(builder.rightText, 1, Color.rgb(0xfa, 0x4b, 0x6a)), buttonParams());
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Integer math: for example, a 1080px-wide screen gives 1080 * 4 / 5 = 864px.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private LinearLayout.LayoutParams buttonParams() {
        // Width 0 with weight 1 makes the buttons split the row's leftover width evenly.
        return new LinearLayout.LayoutParams(0, Utils.dip2px(getContext(), 48), 1);
    }

    private TextView button(String text, int which, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new ButtonClickListener(this, which));
        return button;
    }

    /**
     * Passes the button to the builder's listener, then closes the dialog.
     */
    private static final class ButtonClickListener implements View.OnClickListener {
        private final SmileDialog dialog;
        private final int which;

        ButtonClickListener(SmileDialog dialog, int which) {
            this.dialog = dialog;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            DialogInterface.OnClickListener listener = dialog.builder.listener;
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            // Dismisses even without a listener, so every button at least closes the dialog.
            dialog.dismiss();
        }
    }

    /**
     * Collects the settings SmileDialog reads. The setters return nothing, so each is a separate
     * statement, and DialogHelper.showDialog turns a filled builder into a shown dialog.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        /**
         * By default the dialog is cancelable and the title is visible.
         */
        private boolean cancelable = true;
        private boolean titleVisible = true;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
        }

        public void setOnClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }
    }
}
