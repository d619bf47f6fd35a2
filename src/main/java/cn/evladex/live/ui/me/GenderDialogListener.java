/*
 * Handles the gender dialog. For the first two items it turns the index into a gender code and,
 * unless the user already has it, records a pending update carrying the label, the sex view and a
 * callback, then asks the presenter to send the change. The dialog is dismissed in every case.
 */
package cn.evladex.live.ui.me;

import android.content.DialogInterface;

import cn.evladex.live.http.body.UpdateBody;
import cn.garratec.dialog.QQDialog;

final class GenderDialogListener implements QQDialog.OnDialogClickListener {
    final EditUserActivity activity;

    GenderDialogListener(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Example: item 0 gives gender 1 and label 男, item 1 gives 2 and 女; index 0 of the label
        // array is never reached here.
        int gender = which + 1;
        // only the first two items select a gender; the labels are indexed by gender
        if (which > 1) {
            dialogInterface.dismiss();
            return;
        }
        // Picking the gender the user already has sends no request.
        if (this.activity.currentUser.getGender() != gender) {
            String[] genderLabels = {"其他", "男", "女"};
            EditUserActivity.UpdateRequest updateRequest = EditUserActivity.UpdateRequest.create(genderLabels[gender], this.activity.sexView);
            updateRequest.updater = new EditUserActivity.UpdateRequest.TextWidgetUpdater();
            updateRequest.callback = new GenderCallback(this);
            // The pending request is stored on the activity before updateUser is called, so it is
            // in place by the time any result arrives.
            this.activity.pendingUpdate = updateRequest;
            UpdateBody updateBody = new UpdateBody();
            updateBody.setGender(gender);
            this.activity.mPresenter.updateUser(updateBody);
        }
        dialogInterface.dismiss();
    }
}
