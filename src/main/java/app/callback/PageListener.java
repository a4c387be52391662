package app.callback;

import app.auth2.Item;
import app.nfc2.JobProgress;

/**
 * Told when a wallet service page is requested and when its load ends with a job progress.
 */
public interface PageListener {
    void onPageRequested(Item item);

    void onPageLoaded(Item item, JobProgress progress);
}
