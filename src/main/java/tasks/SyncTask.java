package tasks;

/**
 * A pending card synchronisation, held in the account's SyncQueue until it runs or is cancelled.
 */
public class SyncTask {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
