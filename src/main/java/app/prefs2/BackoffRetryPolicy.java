package app.prefs2;

import app.action.AccessResult;
import app.codec11.TimedRegistration;
import app.emv.apdu.NavigationController;
import core.card.CardAction;

/**
 * Base of the retry policies SessionStore stores by tag (ExponentialBackoff, LinearBackoff): they retry what
 * DefaultRetryPolicy retries, up to its 120 attempts; each says its own delays.
 */
public abstract class BackoffRetryPolicy implements RetryPolicy {

    @Override
    public final AccessResult getOutcome(NavigationController controller) {
        return !controller.isEnabled() && controller.getRequest() == CardAction.ABORTED ? AccessResult.ABORTED : AccessResult.RETRY;
    }

    @Override
    public final int getMaxAttempts() {
        return 120;
    }

    @Override
    public final boolean isRetryable(AccessResult result) {
        return result == AccessResult.RETRY;
    }

    @Override
    public final boolean shouldRetry(NavigationController controller, TimedRegistration registration) {
        return !controller.isEnabled() && controller.getRequest() != CardAction.SKIP_RETRY;
    }
}
