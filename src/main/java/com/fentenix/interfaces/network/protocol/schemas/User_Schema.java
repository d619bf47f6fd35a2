/*
 * A plain data object filled from the reply and stored whole by AccountCacheHelper under its
 * loginName.
 */
package com.fentenix.interfaces.network.protocol.schemas;

/**
 * The signed-in cashier user ("Body.User"). ABSIO fills the fields by key name, ignoring case.
 */
public class User_Schema {
    /** The stored-login voucher ("userDC"). */
    public String voucher;
    public String userID;
    public String loginName;
    public String token;
}
