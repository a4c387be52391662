package app.eligibility;

/** Holds the step counters that SecureCodec's gzip-payload branch advances. */
public class MenuView {
    public static int cursorY = 0;
    public static int cursorZ = 1;
}
