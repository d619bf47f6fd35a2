/*
 * Classifies the device from its resource configuration. A missing touch screen decides first, and
 * otherwise a large or extra-large screen counts as a tablet.
 */
package com.fentenix.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells the kind of device the cashier runs on: 1 = phone, 2 = tablet, 0 = a device without a
 * touch screen (TV and the like), where an input field cannot take focus by touch.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getDeviceType(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (config.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH) {
            return 0;
        }
        // Only the size bits of screenLayout are kept, so an undefined, small or normal size gives
        // 1.
        int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }
}
