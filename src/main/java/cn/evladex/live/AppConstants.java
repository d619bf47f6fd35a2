/*
 * Holds app-wide constants; the home tab title list is unmodifiable, so no caller can change it.
 */
package cn.evladex.live;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppConstants {

    /**
     * Tab titles of the home page, in page order: followed, hot, new.
     */
    public static final List<String> HOME_TITLES = Collections.unmodifiableList(Arrays.asList("关注", "热门", "最新"));
}
