package config;

import activation.ActivationError;
import fr.welvivik.sdk.EligibilityDenialReason;

import java.util.List;

/**
 * Listener the app gives to the wallet SDK's eligibility client (app.loader2.WalletController), told
 * of its outcome by the runnables that client posts to the main handler.
 */
public interface ConfigProvider {
    /** The device passed the checks and the client is initialized (ReleaseRunnable). */
    void release();

    /** The client could not go on, e.g. a permission was not granted (PermissionErrorRunnable). */
    void fail(ActivationError error);

    /** The device is not eligible, for the given reason (ActionRunnable). */
    void notifyDenied(EligibilityDenialReason reason);

    /** The items found eligible (ReportRunnable). */
    void deliver(List items);
}
