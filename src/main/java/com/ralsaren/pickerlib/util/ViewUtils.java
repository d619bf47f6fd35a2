/*
 * Walks a view's ancestors to find the activity's content frame.
 */
package com.ralsaren.pickerlib.util;

import android.view.View;
import android.view.ViewParent;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The activity content view (android.R.id.content) that holds view, or null when view is not
     * inside one.
     */
    public static View findContentView(View view) {
        ViewParent parent = view.getParent();
        // The view itself is not tested. A parent that is not a View, or no parent at all, ends
        // the walk.
        while (parent instanceof View) {
            View candidate = (View) parent;
            if (candidate.getId() == android.R.id.content) {
                return candidate;
            }
            parent = candidate.getParent();
        }
        return null;
    }
}
