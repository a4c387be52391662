package app.prefs2;

import androidx.work.BackoffPolicy;

/**
 * The retry policy that adds 120 s to its delay at each attempt; SessionStore stores it by its tag.
 */
public final class LinearBackoff extends BackoffRetryPolicy {

    @Override
    public BackoffPolicy getBackoffPolicy() {
        return BackoffPolicy.LINEAR;
    }

    @Override
    public int getDelay(int attempt) {
        return attempt * 120;
    }

    @Override
    public String getTag() {
        return "linear";
    }
}
