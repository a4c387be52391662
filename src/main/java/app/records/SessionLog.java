package app.records;

import app.auth3.SingleUseAuthenticator;
import app.mode.Mode;

import java.util.ArrayList;

/**
 * An authenticator that logs a channel's session: its channel id, limit, tag, log level and the
 * entries logged ({@code app.pages.StringTable} reads and writes them). It passes once, while
 * PENDING, as the other authenticators do.
 */
public class SessionLog extends SingleUseAuthenticator {
    public static int state = 1;
    public static int index;

    public int channelId;
    public short limit;
    public String tag;
    /** The log level (hides the authenticator's level, which getLevel() reads). */
    public byte level;
    public ArrayList<LogEntry> entries;

    public SessionLog(boolean enabled, Mode mode, short code) {
        super(enabled, mode, code);
    }

    public final int getChannelId() {
        return channelId;
    }

    public final void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public final void setLimit(short limit) {
        this.limit = limit;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setLevel(byte level) {
        this.level = level;
    }

    public final ArrayList<LogEntry> getEntries() {
        return entries;
    }

    public final void setEntries(ArrayList<LogEntry> entries) {
        this.entries = entries;
    }

    /** One logged entry: its name, time, policy bytes, level and mode. */
    public static final class LogEntry {
        public static int state = 1;
        public static int index;

        public final String name;
        public final long timestamp;
        public final byte[] policy;
        public final int level;
        public final Mode mode;

        public LogEntry(String name, long timestamp, byte[] policy, int level, Mode mode) {
            this.name = name;
            this.timestamp = timestamp;
            this.policy = policy;
            this.level = level;
            this.mode = mode;
        }

        public int getLevel() {
            return level;
        }

        public Mode getMode() {
            return mode;
        }
    }
}
