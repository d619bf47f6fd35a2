/*
 * Builds a string address for a bundled resource from three name lookups on Resources, so code
 * that loads images by address can load it too.
 */
package cn.evladex.live.emoticon;

import android.content.ContentResolver;
import android.content.res.Resources;

/**
 * Turns a resource id into its android.resource URI, so it can be loaded like any image address.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * For example R.mipmap.ic_user gives "android.resource://cn.evladex.live/mipmap/ic_user".
     */
    public static String getResourceUri(Resources resources, int resId) {
        // Each lookup throws Resources.NotFoundException when the id is unknown.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(resId)
                + "/" + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId);
    }
}
