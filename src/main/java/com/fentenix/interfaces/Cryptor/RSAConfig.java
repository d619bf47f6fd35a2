/*
 * Holds the pay server's RSA settings in static fields and reads them through a lazily made
 * singleton. getPublicKey turns the Base64 setting into a PublicKey and is package-private, so
 * only classes of this package call it. getPublicKeyNum and getProtocolVer supply the two values
 * placed before the encrypted key.
 */
package com.fentenix.interfaces.Cryptor;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

/**
 * The pay server's RSA public key that request keys are encrypted with, its number, and the
 * protocol version; the last two prefix "encryptkey" so the server knows how to decrypt.
 */
public final class RSAConfig {
    /**
     * The server's public key, Base64 of its X.509 (DER) form. A setting: until it holds a real key,
     * encryption fails and no pay request is sent.
     */
    public static String publicKey = "YOUR_FENTENIX_SERVER_PUBLIC_KEY";

    /** The number the server knows the public key by. */
    public static int publicKeyNum = 1;

    private static final String PROTOCOL_VER = "1";

    private static RSAConfig instance;

    private RSAConfig() {
    }

    /**
     * Synchronized so that concurrent first calls make only one instance; the instance itself
     * holds no state, as every setting is static.
     */
    public static synchronized RSAConfig instance() {
        if (instance == null) {
            instance = new RSAConfig();
        }
        return instance;
    }

    public String getProtocolVer() {
        return PROTOCOL_VER;
    }

    /** The key number, zero-padded to width digits (5 gives "00001"). */
    public String getPublicKeyNum(int width) {
        // The width is spliced into the pattern, so width 3 gives "%03d" and key 1 becomes "001".
        // A number wider than width is written in full, not cut.
        return String.format(Locale.US, "%0" + width + "d", publicKeyNum);
    }

    /** Decodes publicKey; throws when it is not a Base64 X.509 RSA key. */
    PublicKey getPublicKey() throws Exception {
        // Base64.DEFAULT accepts line breaks in the key text. decode throws
        // IllegalArgumentException on bad Base64, and generatePublic throws
        // InvalidKeySpecException on bytes that are not an X.509 RSA key.
        byte[] der = Base64.decode(publicKey, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
