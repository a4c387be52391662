/*
 * Names a record from two strings: the SHA-256 of the UTF-8 bytes of message followed by summary,
 * written as 64 lower-case hex digits.
 */
package app.emv.context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Names an event record after its group and its summary: the SHA-256 of both, in lower-case hex. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String digestHex(String message, String summary) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(message.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest(summary.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Two digits per byte, high nibble first; the 0xF masks drop the sign, so byte -1
                // (0xFF) gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
