package app.nfc.session;

import java.util.Date;

import buffer.Buffer2;

/**
 * Credentials checked on this device (a PIN), handed on masked.
 */
public final class DefaultSession extends AnalyticsConfig {
    public final Buffer2 buffer;

    public DefaultSession(Kind kind, Date date, Buffer2 buffer) {
        super(kind, date);
        this.buffer = buffer;
    }
}
