/*
 * Writes each event at info level as "event:" and the id, followed by the map's text form when
 * extra is given.
 */
package com.fentenix.utils;

import java.util.Map;

/**
 * Records user actions of the cashier (event id and optional extra values) in the SDK log.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void onEvent(String eventId, Map<String, String> extra) {
        Logger.info("event:" + eventId + (extra == null ? "" : " " + extra));
    }
}
