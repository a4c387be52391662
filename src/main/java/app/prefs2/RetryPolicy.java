package app.prefs2;

import androidx.work.BackoffPolicy;

import app.action.AccessResult;
import app.emv.apdu.NavigationController;
import app.codec11.TimedRegistration;

public interface RetryPolicy {
    BackoffPolicy getBackoffPolicy();
    int getDelay(int attempt);
    AccessResult getOutcome(NavigationController navigationController);
    String getTag();
    int getMaxAttempts();
    boolean isRetryable(AccessResult accessResult);
    boolean shouldRetry(NavigationController controller, TimedRegistration registration);
}
