/*
 * Resolves the host app's resources by name at run time through getIdentifier against its package.
 */
package com.fentenix.ui.resource;

import android.content.Context;

/**
 * Looks up the app's resources by type and name, so the SDK needs no R class of its own.
 */
public final class ResourceStrings {

    private ResourceStrings() {
    }

    /** The id of the named resource, or 0 when the app has none of that name. */
    public static int getResId(Context context, String type, String name) {
        // getIdentifier searches by name, so a misspelt name or type simply yields 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The named string, or "" when the app has none of that name. */
    public static String getString(Context context, String name) {
        int id = getResId(context, "string", name);
        // Checking for 0 first avoids the NotFoundException that getString would throw for an
        // unknown id.
        return id == 0 ? "" : context.getString(id);
    }
}
