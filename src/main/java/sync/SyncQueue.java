package sync;

import tasks.SyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The card synchronisations an account still has pending.
 */
public final class SyncQueue {
    // Counters that drive the opaque branch conditions.
    public static int stateCounter;
    public static int stepCounter = 1;
    public final List<SyncTask> tasks = new ArrayList<>();

    /** Cancels every pending task and empties the queue. */
    public void reset() {
        for (SyncTask task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
}
