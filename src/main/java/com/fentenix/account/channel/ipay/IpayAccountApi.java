/*
 * Static state with no locking. RegisterCallback overwrites the three user fields after a
 * successful registration.
 */
package com.fentenix.account.channel.ipay;

/**
 * The signed-in cashier account, and the extra key the cashier screens get their LoginEntity
 * under.
 */
public final class IpayAccountApi {
    /** Intent / Bundle key of the LoginEntity that opens a cashier screen. */
    public static String TAG = IpayAccountApi.class.getSimpleName();

    public static String mUserID;
    public static String mUserName;
    public static String mToken;

    private IpayAccountApi() {
    }
}
