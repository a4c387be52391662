package app.strings;

/**
 * Holds the application's listener of card life-cycle events (created, installed, enrolled, activated,
 * resumed, suspended, locked, updated, expired, deleted; by card name), which welvivik.wallet.WalletSync
 * tells of the descriptors a wallet update carries. Until one is set, the events go nowhere.
 */
public final class ObfuscatedStrings {
    // Rolling counters stepped by WalletSync; guardA stays odd, guardB even.
    public static int guardA = 1;
    public static int guardB;

    /** The application's listener of card life-cycle events. */
    public interface Callbacks {
        void onCreated(String name);

        void onInstalled(String name);

        void onEnrolled(String name);

        void onActivated(String name);

        void onResumed(String name);

        void onSuspended(String name);

        void onLocked(String name);

        void onUpdated(String name);

        void onExpired(String name);

        void onDeleted(String name);
    }

    private static final Callbacks NONE = new Callbacks() {
        @Override public void onCreated(String name) { }
        @Override public void onInstalled(String name) { }
        @Override public void onEnrolled(String name) { }
        @Override public void onActivated(String name) { }
        @Override public void onResumed(String name) { }
        @Override public void onSuspended(String name) { }
        @Override public void onLocked(String name) { }
        @Override public void onUpdated(String name) { }
        @Override public void onExpired(String name) { }
        @Override public void onDeleted(String name) { }
    };

    public volatile Callbacks callbacks;

    public final Callbacks getCallbacks() {
        Callbacks current = callbacks;
        return current != null ? current : NONE;
    }
}
