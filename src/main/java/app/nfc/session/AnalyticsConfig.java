package app.nfc.session;

import java.util.Date;

/**
 * Base of the authentication-result payloads (CodecSession, EncryptedPayload, ...): the kind of
 * result and the time it was produced.
 */
public abstract class AnalyticsConfig {
    public final Kind kind;
    public final Date date;

    public AnalyticsConfig(Kind kind, Date date) {
        this.kind = kind;
        this.date = date;
    }

    /**
     * What produced the result.
     */
    public enum Kind {
        DEFAULT,
        RESPONSE,
        SCREEN_UNLOCK,
        PIN,
        CANCEL,
        ACCEPTED
    }
}
