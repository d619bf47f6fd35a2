/*
 * Dialog button listener for the balance screen that finishes BalanceActivity only when the
 * clicked button index is 1; any other button leaves the screen open.
 */
package cn.evladex.live.ui.balance;

import android.content.DialogInterface;

final class BalanceExitDialogListener implements android.content.DialogInterface.OnClickListener {
  final BalanceActivity activity;

  BalanceExitDialogListener(BalanceActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    if (i == 1) {
      activity.finish();
    }
  }
}
