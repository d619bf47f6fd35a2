/*
 * Enforces the pick limit after the grid has already toggled the tapped cell. It then refreshes
 * the pick button text and redraws the cells.
 */
package com.ralsaren.pickerlib;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final PickerActivity activity;

    GridItemClickListener(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fires only when this tap pushed the count past choiceNumber. For example, with a limit
        // of 3, checking a fourth cell gives a count of 4, so that cell is unchecked and a toast
        // names the limit.
        if (activity.photoWall.getCheckedItemCount() > activity.choiceNumber && activity.photoWall.getCheckedItemPositions().get(position)) {
            activity.photoWall.setItemChecked(position, false);
            Toast.makeText(activity, activity.getString(ResourceIds.Strings.over_text, activity.choiceNumber), Toast.LENGTH_LONG).show();
        }
        activity.updatePickButton();
        activity.photoAdapter.notifyDataSetChanged();
    }
}
