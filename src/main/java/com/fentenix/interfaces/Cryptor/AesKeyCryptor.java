/*
 * Deterministic: the same password under the same pwdKey always gives the same string, because the
 * key is derived again from pwdKey on every call. Both sides must hold the same pwdKey, and
 * changing it changes every encoded password.
 */
package com.fentenix.interfaces.Cryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes a password before it is sent: AES/ECB/PKCS5Padding under a key shared with the server
 * (the first 16 bytes of SHA-256 of the pwdKey setting), in Base64.
 */
public final class AesKeyCryptor {
    /** The secret shared with the account server. A setting. */
    public static String pwdKey = "YOUR_FENTENIX_PWD_KEY";

    private AesKeyCryptor() {
    }

    public static String encodePwd(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pwdKey.getBytes(StandardCharsets.UTF_8));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
            // PKCS5 padding rounds up to whole 16-byte blocks: a 6-byte password gives 16 bytes,
            // which is 24 Base64 characters, and a 16-byte password gives 32 bytes.
            byte[] data = aes.doFinal(password.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // SHA-256 and AES are required on every Java platform, so a failure here is wrapped in
            // an unchecked exception rather than declared.
            throw new IllegalStateException("AES not available", e);
        }
    }
}
