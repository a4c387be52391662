/*
 * Derives a raw key from a password with PBKDF2, using HMAC-SHA256 or HMAC-SHA1 and a fixed
 * iteration count; it logs and returns an empty array when the algorithm is missing or the spec is
 * rejected.
 */
package app.crypto6;

import navigation.CardTermsAndConditionsArgs;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class Pbkdf2Keys {
    private static final int ITERATIONS = 10_000;

    public static byte[] derivePbkdf2Key(char[] password, byte[] salt, int keyLengthBits, boolean useSha256) {
        // keyLengthBits is in bits, so 256 yields a 32-byte result.
        PBEKeySpec spec = new PBEKeySpec(password, salt, ITERATIONS, keyLengthBits);
        SecretKeyFactory skf;
        try {

            if (useSha256) {
                skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            } else {
                skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            }

            return skf.generateSecret(spec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            CardTermsAndConditionsArgs.log("PBKDF2", "pbkdf exception : " + e.getMessage());
            // Callers must treat a zero-length result as failure.
            return new byte[0];
        }
    }
}
