package app.entry;

import java.sql.Timestamp;

import emv.application.EmvApplication;

import app.context.SecureCodec;
import app.emv.context.EventData;
import core.mode.Mode;
import response.ApduResponse;

/**
 * A session that records when it was accepted and when it was completed.
 */
public final class TimestampedSession extends ApduResponse {
    public Timestamp startTime;
    public Timestamp endTime;

    public TimestampedSession(boolean success, Mode extType, short logEntries) {
        super(success, extType, logEntries);
    }

    @Override
    public final boolean accept(String input, SecureCodec secureCodec) {
        // startTime is set only when the base accept succeeds; rejected input leaves it unchanged,
        // so it stays null until some input is accepted.
        if (super.accept(input, secureCodec)) {
            startTime = new Timestamp(System.currentTimeMillis());
            return true;
        }
        return false;
    }

    @Override
    public final void onComplete(EmvApplication application, SecureCodec secureCodec, EventData eventData) {
        super.onComplete(application, secureCodec, eventData);
        // Stamped after the base completion returns, so the span covers that work; if it throws,
        // endTime is never set.
        endTime = new Timestamp(System.currentTimeMillis());
    }

    final public Timestamp getStartTime(){
        return startTime;
    }

    final public Timestamp getEndTime(){
        return endTime;
    }
}
