/*
 * Collects the path of each checked grid cell in position order. It returns them to the caller as
 * a String array under the "output" extra with RESULT_OK, then finishes.
 */
package com.ralsaren.pickerlib;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class PickButtonListener implements View.OnClickListener {
    final PickerActivity activity;

    PickButtonListener(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SparseBooleanArray positions = activity.photoWall.getCheckedItemPositions();
        List<String> checkedList = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            // The sparse array can keep cells that were checked and then unchecked, with the value
            // false, so only true entries are taken.
            if (positions.valueAt(i)) {
                checkedList.add((String) activity.photoAdapter.getItem(positions.keyAt(i)));
            }
        }

        String[] checked = new String[checkedList.size()];
        checkedList.toArray(checked);

        Intent intent = new Intent();
        intent.putExtra("output", checked);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
