/*
 * Works out the terminal id once per process and caches it in a static field. The method is
 * synchronized, so concurrent first calls get the same id.
 */
package com.fentenix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.fentenix.AppContext;

import java.util.UUID;

/**
 * The terminal id sent with every pay request: the device's ANDROID_ID, else a random id made once
 * and kept in the SDK's preferences.
 */
public final class DeviceIdUtil {
    private static String deviceId;

    private DeviceIdUtil() {
    }

    public static synchronized String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = AppContext.getInstance().context;
        if (context == null) {
            // Without a context, the id is random and not stored. It is cached for this process
            // only, so each run that reaches here gets a new one.
            deviceId = UUID.randomUUID().toString();
            return deviceId;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or missing ANDROID_ID falls back to a stored id, which is made and saved on
        // first use so later runs reuse it.
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences("fentenix_device", Context.MODE_PRIVATE);
            id = prefs.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // apply writes in the background, but the cached field already holds the id for
                // this process.
                prefs.edit().putString("device_id", id).apply();
            }
        }
        deviceId = id;
        return deviceId;
    }
}
