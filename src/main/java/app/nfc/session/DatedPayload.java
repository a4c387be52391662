package app.nfc.session;

import java.util.Date;

/**
 * A result that carries only its kind and time (the consent prompt's ACCEPTED answer): no credentials.
 */
public final class DatedPayload extends AnalyticsConfig {
    public DatedPayload(Kind kind, Date date) {
        super(kind, date);
    }
}
