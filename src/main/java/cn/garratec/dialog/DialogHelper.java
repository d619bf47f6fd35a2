/*
 * Static entry points for the library's dialogs. The loading dialog lives in a single static slot:
 * showLoadingsDialog first closes the one shown before and then fills the slot, and
 * dismissLoadingDialog empties it, so at most one is tracked at a time. The other helpers build
 * and show a new dialog on each call. These are a SmileDialog from a builder, a horizontal
 * progress dialog returned to the caller for updates, QQDialog action sheets, and a platform date
 * picker whose result is forwarded to an OnDateChangeListener.
 */
package cn.garratec.dialog;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Shows the library's dialogs.
 */
public class DialogHelper {
    /**
     * The loading dialog that is showing, so that it can be closed without a reference.
     */
    private static ProgressDialog loadingDialog;

    /**
     * Shows the one loading dialog with msg, closing the one shown before.
     */
    public static void showLoadingsDialog(Context context, String msg) {
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        // Touching outside does not close it, but the back key still can, since cancelable keeps
        // its default.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Closes the loading dialog, if one is showing.
     */
    public static void dismissLoadingDialog() {
        ProgressDialog dialog = loadingDialog;
        // The slot is emptied before dismissing, so a second call finds null and does nothing.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showDialog(SmileDialog.Builder builder) {
        new SmileDialog(builder).show();
    }

    /**
     * Shows and returns a horizontal progress dialog running from 0 to 100.
     */
    public static ProgressDialog showProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With a max of 100, the caller passes a percentage to setProgress. For example, 40 fills
        // two fifths of the bar.
        dialog.setMax(100);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Items: 0 take a photo, 1 choose from the album, 2 cancel.
     */
    public static void showAvatorDialog(Context context, QQDialog.OnDialogClickListener listener) {
        // The sheet adds its own cancel row, which is why the array has two entries while the
        // listener can see three indices.
        new QQDialog(context, new String[]{"拍照", "从相册选择"}, listener).show();
    }

    /**
     * Items: 0 male, 1 female, 2 cancel.
     */
    public static void showSexDialog(Context context, QQDialog.OnDialogClickListener listener) {
        new QQDialog(context, new String[]{"男", "女"}, listener).show();
    }

    /**
     * Date picker; month is 0-based both ways.
     */
    public static void showBirthdayDialog(Context context, int year, int month, int day, OnDateChangeListener listener) {
        new DatePickerDialog(context, new DateSetListener(listener), year, month, day).show();
    }

    private static final class DateSetListener implements DatePickerDialog.OnDateSetListener {
        private final OnDateChangeListener listener;

        DateSetListener(OnDateChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            listener.onChange(year, month, dayOfMonth);
        }
    }

    public interface OnDateChangeListener {
        void onChange(int year, int month, int day);
    }
}
