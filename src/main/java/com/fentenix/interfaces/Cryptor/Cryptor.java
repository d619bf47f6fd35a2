/*
 * Declares the encryption step for pay requests: one call returns both encrypted parts together in
 * one map, looked up by the two key constants.
 */
package com.fentenix.interfaces.Cryptor;

import java.util.Map;

/**
 * Encrypts a request for the pay server. The map holds the encrypted request under "AES_DATA" and
 * the encrypted key under "RSA_DATA".
 */
public interface Cryptor {
    String AES_DATA = "AES_DATA";
    String RSA_DATA = "RSA_DATA";

    Map<String, String> encrypt(String plain) throws Exception;
}
