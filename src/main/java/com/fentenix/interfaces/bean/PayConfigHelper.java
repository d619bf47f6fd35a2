/*
 * A lazily made singleton holding pay-flow settings: only the order-query interval, which stays at
 * 3 seconds because nothing here changes it.
 */
package com.fentenix.interfaces.bean;

/**
 * Settings of the pay flow.
 */
public final class PayConfigHelper {
    private static PayConfigHelper instance;

    /** Seconds between two order queries. */
    private int queryCfgInterv = 3;

    private PayConfigHelper() {
    }

    public static synchronized PayConfigHelper getInstance() {
        if (instance == null) {
            instance = new PayConfigHelper();
        }
        return instance;
    }

    public int getQueryCfgInterv() {
        return queryCfgInterv;
    }
}
