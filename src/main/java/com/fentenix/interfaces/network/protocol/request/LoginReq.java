/*
 * Holds the two login values that ABSIO.encodeSchema writes as the JSON body, one key per public
 * field.
 */
package com.fentenix.interfaces.network.protocol.request;

/**
 * Login request of the account API. The field names are the JSON keys sent.
 */
public class LoginReq {
    public String LoginName;
    /** The password, already encoded with AesKeyCryptor.encodePwd. */
    public String Pwd;

    public LoginReq(String loginName, String encodedPwd) {
        this.LoginName = loginName;
        this.Pwd = encodedPwd;
    }
}
