package app.settings3;

/**
 * Process-wide flag of a wallet change still waiting to be sent (ServiceSession.hasNetwork reads it);
 * clearPending drops it when the change is cancelled or the account is reset. stateIndex and
 * stateCounter are the counters its readers step.
 */
public final class PrefsHelper {
    public static boolean pending;
    public static int stateIndex;
    public static int stateCounter = 1;

    private PrefsHelper() {
    }

    public static void clearPending() {
        pending = false;
    }
}
