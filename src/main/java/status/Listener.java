package status;

import app.nfc2.JobProgress;

/** Job result listener (rpc.Listener) that also hears how the job went before its result. */
public interface Listener extends rpc.Listener {
    void onStatus(JobProgress progress);
}
