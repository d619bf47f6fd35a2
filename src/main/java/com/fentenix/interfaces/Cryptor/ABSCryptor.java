/*
 * encrypt returns two Base64 strings in a map, under the Cryptor interface's AES_DATA and RSA_DATA
 * keys: the payload ciphertext and the wrapped key. A new key is drawn on every call, so two
 * encryptions of the same text differ. The receiver must first unwrap the key with the RSA private
 * key before it can decrypt the data.
 */
package com.fentenix.interfaces.Cryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hybrid encryption of a request: a fresh random 128-bit AES key encrypts the request
 * (AES/ECB/PKCS5Padding), and the server's RSA public key (RSAConfig) encrypts that AES key
 * (RSA/ECB/PKCS1Padding). Both come out in Base64.
 */
public class ABSCryptor implements Cryptor {
    private final SecureRandom random = new SecureRandom();

    @Override
    public Map<String, String> encrypt(String plain) throws Exception {
        byte[] key = new byte[16];
        random.nextBytes(key);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] data = aes.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, RSAConfig.instance().getPublicKey());
        byte[] encryptedKey = rsa.doFinal(key);
        Map<String, String> result = new HashMap<>();
        // NO_WRAP keeps each value on one line with no inserted newlines.
        result.put(AES_DATA, Base64.encodeToString(data, Base64.NO_WRAP));
        result.put(RSA_DATA, Base64.encodeToString(encryptedKey, Base64.NO_WRAP));
        return result;
    }
}
