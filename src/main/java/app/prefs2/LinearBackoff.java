package app.prefs2;

import androidx.work.BackoffPolicy;

import app.action.AccessResult;
import app.codec11.TimedRegistration;
import app.emv.apdu.NavigationController;
import core.card.CardAction;

/**
 * The retry policy that adds 120 s to its delay at each attempt; SessionStore stores it by its tag. It retries what DefaultRetryPolicy retries.
 */
public final class LinearBackoff implements RetryPolicy {

    @Override
    public BackoffPolicy getBackoffPolicy() {
        return BackoffPolicy.LINEAR;
    }

    @Override
    public int getDelay(int attempt) {
        return attempt * 120;
    }

    @Override
    public AccessResult getOutcome(NavigationController controller) {
        return !controller.isEnabled() && controller.getRequest() == CardAction.ABORTED ? AccessResult.ABORTED : AccessResult.RETRY;
    }

    @Override
    public String getTag() {
        return "linear";
    }

    @Override
    public int getMaxAttempts() {
        return 120;
    }

    @Override
    public boolean isRetryable(AccessResult result) {
        return result == AccessResult.RETRY;
    }

    @Override
    public boolean shouldRetry(NavigationController controller, TimedRegistration registration) {
        return !controller.isEnabled() && controller.getRequest() != CardAction.SKIP_RETRY;
    }
}
