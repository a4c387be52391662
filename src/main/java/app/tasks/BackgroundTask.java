package app.tasks;

import android.os.AsyncTask;

/**
 * Work run off the main thread (execute()) that reports to its listener when it is done.
 */
public abstract class BackgroundTask<L> extends AsyncTask<Void, Void, Void> {
    public final L listener;

    public BackgroundTask(L listener) {
        this.listener = listener;
    }
}
