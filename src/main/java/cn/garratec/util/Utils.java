/*
 * Stateless static helpers that read values from the given Context's display metrics and package
 * manager.
 */
package cn.garratec.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small helpers for sizes and the app version.
 */
public class Utils {

    /**
     * Converts dp to pixels for the context's screen density, rounded.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 3dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * The versionName of the app's package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Callers always get a non-null string and need no null check.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(e);
            return "";
        }
    }
}
