/*
 * Stand-in for the KSY streamer SDK (com.ksy.recordlib): its status listener. KSYStreamer reports
 * its state changes through it on the main looper (0 = stream opened, 1000 = encoder ready).
 */
package com.ksy.recordlib.service.streamer;

public interface OnStatusListener {
    void onStatus(int what, int arg1, int arg2, String msg);
}
