/*
 * Builds a bottom action sheet entirely in code. onCreate lays the item rows and a cancel row in a
 * vertical LinearLayout on a light grey background. Each row is 50dp tall with a white fill, so
 * the gaps show as grey lines. The window is then anchored to the bottom at full width. Every row
 * carries a RowClickListener with its index, and a tap reports that index and closes the dialog.
 */
package cn.garratec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garratec.util.Utils;

/**
 * Action sheet at the bottom of the screen: one row per item and a cancel row below them. A tap
 * hands the row's index to the listener (cancel is items.length) and closes the sheet.
 */
public class QQDialog extends Dialog {
    private final String[] items;
    private final OnDialogClickListener listener;

    QQDialog(Context context, String[] items, OnDialogClickListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        for (int i = 0; i < items.length; i++) {
            // A 1px top margin lets the grey background show between rows as a thin divider.
            root.addView(row(items[i], i), rowParams(1));
        }
        // The cancel row's index equals items.length, for example 2 for a two-item sheet. Its 6dp
        // margin sets it apart from the items.
        root.addView(row("取消", items.length), rowParams(Utils.dip2px(context, 6)));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // Replaces the default dialog background, so only the layout's own colours show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private LinearLayout.LayoutParams rowParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(getContext(), 50));
        params.topMargin = topMargin;
        return params;
    }

    private TextView row(String text, int which) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.BLACK);
        row.setBackgroundColor(Color.WHITE);
        row.setGravity(Gravity.CENTER);
        row.setOnClickListener(new RowClickListener(this, which));
        return row;
    }

    private static final class RowClickListener implements View.OnClickListener {
        private final QQDialog dialog;
        private final int which;

        RowClickListener(QQDialog dialog, int which) {
            this.dialog = dialog;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            if (dialog.listener != null) {
                dialog.listener.onClick(dialog, which);
            }
            // The sheet closes even with no listener, so the cancel row always works.
            dialog.dismiss();
        }
    }

    public interface OnDialogClickListener {
        void onClick(DialogInterface dialog, int which);
    }
}
