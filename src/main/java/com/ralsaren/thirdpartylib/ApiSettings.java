/*
 * Builds platform API URLs from string resources whose names are given at run time.
 */
package com.ralsaren.thirdpartylib;

import android.content.Context;

/**
 * Where the platforms' web APIs are reached. Each base URL is a string resource of the app, looked
 * up by name: wechat_api_base_url (WeChat token and profile), weibo_api_base_url (Weibo profile)
 * and share_image_url (the picture of a share that has none).
 */
public final class ApiSettings {

    private ApiSettings() {
    }

    /**
     * The base URL named by setting, with path appended, e.g. "sns/userinfo".
     */
    public static String url(Context context, String setting, String path) {
        // An unknown name yields id 0, and getString then throws Resources.NotFoundException. The
        // path is appended as is, so the base must end with its own slash.
        int id = context.getResources().getIdentifier(setting, "string", context.getPackageName());
        return context.getString(id) + path;
    }
}
