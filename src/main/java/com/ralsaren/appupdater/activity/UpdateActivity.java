/*
 * Shows the update prompt for an update result passed in the launching intent under
 * "extra_respone", or finishes at once when there is none. When a result exists, it builds an
 * UpdateDialog, hides cancelling for forced updates, and fills in the title and description text.
 * It then attaches an UpdateConfirmListener and a DismissListener. The dialog is kept in a field
 * so the confirm listener can dismiss it, and that dismissal finishes the activity.
 */
package com.ralsaren.appupdater.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralsaren.appupdater.AppUpdater;
import com.ralsaren.appupdater.dialog.UpdateDialog;
import com.ralsaren.appupdater.model.UpdateInfo;

import java.util.Map;

public class UpdateActivity extends Activity {
    /**
     * Set only in the update branch of onCreate; UpdateConfirmListener reads it to dismiss the
     * dialog after confirming.
     */
    UpdateDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        UpdateInfo info = intent.getParcelableExtra("extra_respone");

        if (info == null) {
            // The up-to-date toast shows only when AppUpdater.showUpToDate is set; the activity
            // finishes either way.
            if (AppUpdater.showUpToDate) {
                Toast.makeText(this, "已经是最新版本", Toast.LENGTH_LONG).show();
            }
            finish();
        } else {//需要更新
            boolean forced = info.forced;
            UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
            UpdateDialog dlg = builder.dialog;
            dlg.forceUpdate = forced;
            // A forced dialog can't be cancelled, and UpdateDialog.onBackPressed also checks
            // forceUpdate, so back never closes it.
            dlg.setCancelable(!forced);
            dlg.cancelButton.setVisibility(forced ? View.GONE : View.VISIBLE);

            builder.dialog.setTitle("发现新版本");
            StringBuilder sb = new StringBuilder();
            sb.append("版本号：" + info.versionName + "\n")
                    .append("描述：");
            // Entries in description are separated by ';' and each gets its own line.
            String[] descArr = info.description.split(";");
            for (String desc : descArr) {
                sb.append(desc).append('\n');
            }
            String description;
            // The trailing newline is cut only when params exist; otherwise description "a;b" leaves the
            // text ending in "b\n".
            if (info.params.size() > 0) {
                sb.append("附加信息：\n");
                for (Map.Entry<String, String> entry : info.params.entrySet()) {
                    String value = "\t" + entry.getKey() + ":" + entry.getValue() + "\n";
                    sb.append(value);
                }
                //去掉末尾的\n
                String text = sb.toString();
                // Example: params {k=v} ends the text with "\tk:v\n"; lastIndexOf finds that final
                // newline and substring drops it.
                int index = text.lastIndexOf("\n");
                description = text.substring(0, index);
            } else {
                description = sb.toString();
            }
            UpdateDialog.setDescription(builder.dialog, description);
            builder.dialog.confirmListener = new UpdateConfirmListener(this, info);
            builder.dialog.show();
            this.dialog = builder.dialog;
            // Attached after show(); any later dismissal, from confirm or cancel, finishes this
            // activity.
            this.dialog.setOnDismissListener(new DismissListener(this));
        }
    }

}
