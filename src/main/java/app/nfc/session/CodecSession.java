package app.nfc.session;

import java.util.Date;

import buffer.Buffer2;

/**
 * Credentials a session produced on this device (screen unlock, the wallet's secure provider), handed on masked.
 */
public final class CodecSession extends AnalyticsConfig {
    public final Buffer2 buffer;

    public CodecSession(Kind kind, Date date, Buffer2 buffer) {
        super(kind, date);
        this.buffer = buffer;
    }
}
