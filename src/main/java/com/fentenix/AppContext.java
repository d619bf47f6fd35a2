/*
 * Process-wide holder of the SDK's Android context, reached through a lazily created singleton. It
 * also keeps the base address that the network code builds its requests from, which can be changed
 * at run time.
 */
package com.fentenix;

import android.content.Context;

/**
 * Holds the SDK's application context and the address of the pay server. The context is set when
 * the SDK is initialised.
 */
public final class AppContext {

    /**
     * Base address of the pay server. It points at this machine; both transports (account API and
     * pay flow) send under it.
     */
    public static String serverUrl = "http://127.0.0.1:8090/pay/";

    private static AppContext instance;

    /**
     * Null until the SDK's initialisation assigns it; neither the constructor nor getInstance
     * fills it.
     */
    public Context context;

    private AppContext() {
    }

    public static synchronized AppContext getInstance() {
        // Creation is synchronized, so concurrent first callers still share one instance.
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }
}
