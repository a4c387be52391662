package app.prefs2;

import androidx.work.BackoffPolicy;

/**
 * The retry policy that doubles its delay (120 s, 240 s, ...) at each attempt; SessionStore stores it by its tag.
 */
public final class ExponentialBackoff extends BackoffRetryPolicy {

    @Override
    public BackoffPolicy getBackoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public int getDelay(int attempt) {
        return (int) Math.pow(2.0, attempt - 1) * 120;
    }

    @Override
    public String getTag() {
        return "exponential";
    }
}
