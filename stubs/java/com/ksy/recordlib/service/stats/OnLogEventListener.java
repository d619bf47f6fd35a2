/*
 * Stand-in for the KSY streamer SDK (com.ksy.recordlib): the listener for its statistics log lines.
 */
package com.ksy.recordlib.service.stats;

public interface OnLogEventListener {
    void onLogEvent(StringBuffer event);
}
