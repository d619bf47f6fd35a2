// Stands in for the result check of the FenteNix pay SDK (com.fentenix.sdk.main.FenteNixOrderUtils).
// It verifies for real: an RSA signature under the public key the caller passes.
package com.fentenix.sdk.main;

import android.util.Base64;

import com.fentenix.utils.Logger;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a signed pay result. signValue is "<signed data>&sign=<Base64 signature>", the signature
 * being SHA256withRSA over the signed data; publicKey is Base64 of the X.509 (DER) RSA public key.
 */
public final class FenteNixOrderUtils {
    private static final String SIGN = "&sign=";

    private FenteNixOrderUtils() {
    }

    /** true only when the signature verifies; false for anything malformed. */
    public static boolean checkPayResult(String signValue, String publicKey) {
        if (signValue == null || publicKey == null) {
            return false;
        }
        int at = signValue.lastIndexOf(SIGN);
        if (at < 0) {
            return false;
        }
        try {
            byte[] der = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(signValue.substring(0, at).getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signValue.substring(at + SIGN.length()), Base64.DEFAULT));
        } catch (Exception e) {
            Logger.error("checkPayResult: " + e);
            return false;
        }
    }
}
