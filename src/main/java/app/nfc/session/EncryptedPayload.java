package app.nfc.session;

import java.util.Date;

import javax.crypto.Cipher;

import buffer.Buffer2;

/**
 * An encrypted authentication payload, or none yet while the credentials are pending.
 */
public final class EncryptedPayload extends AnalyticsConfig {
    /** Step counters of the readers' branch checks (PaymentProcessor). */
    public static int guardIndex;
    public static int guardCounter;
    public final Buffer2 buffer;
    /** The cipher the payload is to be decrypted with, once the user has unlocked it; null until then. */
    public Cipher cipher;

    public EncryptedPayload(Kind kind, Date date, Buffer2 buffer) {
        super(kind, date);
        this.buffer = buffer;
    }
}
