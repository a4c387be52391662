package app.util;

/** The trace points of the HCE controller. This build keeps no trace, so a point records nothing. */
public final class TraceLog {
    private TraceLog() {
    }

    public static void trace() {
    }
}
