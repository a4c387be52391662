package config;

import activation.ActivationError;
import fr.welvivik.sdk.EligibilityDenialReason;

import java.util.List;

/**
 * Listener the app gives to the wallet's provisioning client (app.wallet.client.WalletClient, seen by
 * its runnables as app.loader2.WalletController), told of each outcome on the main thread. The app
 * implements it as provisioning.ConfigProvider.
 */
public interface ConfigProvider {
    /** The items found eligible (ReportRunnable). */
    void onEligible(List<?> items);

    /** The device passed the checks and the client is initialized (ReleaseRunnable). */
    void onInitialized();

    /** The device is not eligible, for the given reason (ActionRunnable). */
    void onDenied(EligibilityDenialReason reason);

    /** The wallet is enrolled and available. */
    void onAvailable();

    /** The client could not go on, e.g. a permission was not granted (PermissionErrorRunnable). */
    void onError(ActivationError error);

    /** An enrollment request failed. */
    void onFailure(ActivationError error);

    /** The client has finished its work. */
    void onDone();
}
