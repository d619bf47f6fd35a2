/*
 * Holds the registration values that ABSIO.encodeSchema sends as JSON, one key per public field.
 */
package com.fentenix.interfaces.network.protocol.request;

/**
 * Register request of the account API. The field names are the JSON keys sent.
 */
public class RegisterReq {
    public String LoginName;
    /** The password, already encoded with AesKeyCryptor.encodePwd. */
    public String Pwd;
    public String SmsCode;
    /** 1 binds the new account to the current open-platform user. */
    public int IsBind;

    /**
     * IsBind stays 0 unless the caller sets it, and as an int it is always sent.
     */
    public RegisterReq(String loginName, String encodedPwd, String smsCode) {
        this.LoginName = loginName;
        this.Pwd = encodedPwd;
        this.SmsCode = smsCode;
    }
}
