/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.a_2): checks that the app which answered a
 * sign-in is an installed Weibo client.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class a_2 {

    public static boolean a(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // This stub only checks that the package is installed, whereas the SDK also compares
            // the package's signing certificate with Weibo's.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
