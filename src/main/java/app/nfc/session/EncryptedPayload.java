package app.nfc.session;

import java.util.Date;

import buffer.Buffer2;

/**
 * An encrypted authentication payload, or none yet while the credentials are pending.
 */
public final class EncryptedPayload extends AnalyticsConfig {
    public final Buffer2 buffer;

    public EncryptedPayload(Kind kind, Date date, Buffer2 buffer) {
        super(kind, date);
        this.buffer = buffer;
    }
}
