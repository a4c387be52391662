package app.loader2;

import app.device.ErrorReporter;
import appscan.SuspiciousAppFinder;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Checks which packages are missing for the controller's context and reports the outcome on the
 * main handler. An empty result marks the controller initialized and posts a ReleaseRunnable. A
 * non-empty one posts a PermissionErrorRunnable.
 */
public final class ShutdownRunnable implements Runnable {
    public final WalletController owner;

    public ShutdownRunnable(WalletController walletController) {
        this.owner = walletController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WalletController walletController = this.owner;
        char[] cArr = WalletController.stringTable;
        Objects.requireNonNull(walletController);
        int i = WalletController.counterD + 43;
        WalletController.counterC = i % 128;
        if (i % 2 == 0) {
            ErrorReporter.reportError();
            // getMissingPackages must return an ArrayList, or this cast fails.
            if (((ArrayList) SuspiciousAppFinder.getMissingPackages(walletController.context)).isEmpty()) {
                // The flag is set before the release callback is posted, so onInitialized runs
                // after initialized is already true.
                walletController.initialized = true;
                walletController.mainHandler.post(new ReleaseRunnable(walletController));
                // The handler thread is quit only after the outcome is posted to the main handler,
                // which then delivers it on its own thread.
                walletController.handlerThread.quitSafely();
            } else {
                walletController.mainHandler.post(new PermissionErrorRunnable(walletController));
                walletController.handlerThread.quitSafely();
                int i2 = WalletController.counterD + 81;
                WalletController.counterC = i2 % 128;
                int i3 = i2 % 2;
            }
            return;
        }
        ErrorReporter.reportError();
        ((ArrayList) SuspiciousAppFinder.getMissingPackages(walletController.context)).isEmpty();
        throw null;
    }
}
