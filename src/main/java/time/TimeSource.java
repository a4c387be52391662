package time;

/** The offset in seconds between the server's clock and this device's. */
public final class TimeSource {
    private static final TimeSource INSTANCE = new TimeSource();

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    /** Returns the offset, or null while none is known: nothing in this source learns the server's clock yet. */
    public Long getOffset() {
        return null;
    }
}
