/*
 * Builds AlertDialog prompts. The Builder stores the title, message, cancel flag, centring, and up
 * to three button texts with listeners. Its show() copies them into a new CommonDialog and shows
 * it. The dialog's own show() then centres the message when asked, which can only be done once the
 * dialog's views exist.
 */
package com.fentenix.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The SDK's prompt dialog: a title, a message and up to three buttons, made with its Builder.
 */
public class CommonDialog extends AlertDialog {

    /**
     * Package-visible so Builder.show can set it; it is read only in show().
     */
    boolean messageCenter;

    /**
     * Protected, so outside this package and its subclasses, dialogs come only from the Builder.
     */
    protected CommonDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // super.show() creates the content view; calling findViewById before it would not find the
        // message view.
        super.show();
        if (messageCenter) {
            // android.R.id.message is the platform AlertDialog's message TextView. If it is not
            // found, centring is skipped.
            TextView message = (TextView) findViewById(android.R.id.message);
            if (message != null) {
                message.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Collects the dialog's texts and buttons; show() makes and shows the dialog.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * The dialog can be dismissed with Back unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private boolean messageCenter;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private String neutralText;
        private DialogInterface.OnClickListener neutralListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessageCenter(boolean center) {
            this.messageCenter = center;
            return this;
        }

        /**
         * A null text means no button. A null listener still gives a button, which just closes the
         * dialog.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog, so calling show twice on one Builder shows two dialogs.
         */
        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            dialog.messageCenter = messageCenter;
            // Buttons are added only for texts that were set. With none set, the dialog has no
            // buttons and can only be left with Back when cancelable.
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            if (neutralText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
            }
            // Calls the override above, so centring applies.
            dialog.show();
            return dialog;
        }
    }
}
