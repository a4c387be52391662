/*
 * Holds five final fields that describe a session and has no setters, so a record's references
 * never change after construction. Equality and hashing let records act as values in collections.
 */
package app.emv.time;

import com.google.android.gms.internal.measurement.w4_2;

import java.util.Date;
import java.util.Objects;

public final class SessionRecord {
    public final String sessionId;
    public final Date timestamp;
    public final String origin;
    public final w4_2 clientInfo;
    public final String tag;

    public SessionRecord(final String sessionId, final Date timestamp,
                         final String origin,
                         final w4_2 clientInfo,
                         final String tag) {
        this.sessionId = sessionId;
        // Stored as given, so the record and the caller share one Date instance.
        this.timestamp = timestamp;
        this.origin = origin;
        this.clientInfo = clientInfo;
        this.tag = tag;
    }

    /**
     * Compares session id, timestamp, origin and tag; client info is not compared.
     */
    @Override
    public final boolean equals(final Object obj) {
        // A null argument or any object that is not a SessionRecord falls through to return false.
        if (obj instanceof SessionRecord) {
            SessionRecord other = (SessionRecord) obj;
            // Each of the four checks is null-tolerant. Timestamps match when both Date values
            // hold the same millisecond time.
            if (Objects.equals(sessionId, other.getSessionId())
                    && Objects.equals(timestamp, other.timestamp)
                    && Objects.equals(origin, other.origin)
                    && Objects.equals(this.tag, other.tag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash combines the five fields into one value and accepts null entries.
        return Objects.hash(sessionId, timestamp, origin, clientInfo, tag);
    }

    public final Date getTimestamp() {
        return timestamp;
    }

    public final String getOrigin() {
        return origin;
    }

    public final w4_2 getClientInfo() {
        return clientInfo;
    }

    public final String getSessionId() {
        return sessionId;
    }
}
