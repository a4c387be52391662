package app.logging;

/** The kernels' debug trace. This build keeps no debug log: it is off and a trace point records nothing. */
public final class DebugLog {
    private DebugLog() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void trace() {
    }
}
