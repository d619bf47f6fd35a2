/*
 * Caches findViewById results per row view in a SparseArray stored as that view's tag, so recycled
 * adapter rows skip repeated lookups.
 */
package cn.garratec.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a row's child views once and keeps them in the row view's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View itemView, int id) {
        // The row's tag must not be used by other code, or this cast fails.
        SparseArray<View> views = (SparseArray<View>) itemView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            itemView.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = itemView.findViewById(id);
            // A failed lookup is stored as null and is tried again on the next call.
            views.put(id, child);
        }
        return (T) child;
    }
}
