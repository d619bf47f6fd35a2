/*
 * Reads the channel id from the host app's manifest meta-data through the shared AppContext, with
 * a fixed fallback.
 */
package com.fentenix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fentenix.AppContext;

/**
 * The channel id (ACID) sent with every pay request: the application meta-data "FENTENIX_ACID",
 * or "999" when the app names none.
 */
public final class AcidUtil {
    private static final String DEFAULT_ACID = "999";

    private AcidUtil() {
    }

    public static String getAcid() {
        // Until AppContext has a context, the fallback is returned without reading the manifest.
        Context context = AppContext.getInstance().context;
        if (context == null) {
            return DEFAULT_ACID;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("FENTENIX_ACID") != null) {
                // String.valueOf covers meta-data parsed as a number: a manifest value of 12 comes
                // back as an Integer and is returned as "12".
                return String.valueOf(info.metaData.get("FENTENIX_ACID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("acid: " + e);
        }
        return DEFAULT_ACID;
    }
}
