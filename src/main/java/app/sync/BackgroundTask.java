package app.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import welvivik.wallet.WalletSync;
import app.device.ErrorReporter;
import app.device.SafeHandler;
import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import app.access.AccessException;
import core.access.AccessGuard;
import core.card.CardAction;

/**
 * Base class for work that runs in the background, optionally after an access check.
 * Implementing classes complete the work by defining the methods performWork, onLoaded and onFailed.
 * Implementing classes may override prepare to run code before the work starts.
 */
public abstract class BackgroundTask<C extends TaskBase<?>> extends AsyncTask<Void, Void, Void> {

    public final SafeHandler handler;
    public final C owner;
    public final boolean requiresCheck;

    public BackgroundTask(C owner, boolean requiresCheck) {
        this.owner = owner;
        this.requiresCheck = requiresCheck;
        // Bound to the looper of the constructing thread, which is where onLoaded runs.
        // Looper.myLooper() is null on a thread without a looper, so construct the task on a
        // looper thread.
        this.handler = new SafeHandler(Looper.myLooper());
    }

    public void prepare() {
    }

    @Override
    public final Void doInBackground(Void... params) {
        ErrorReporter.reportError();

        // A failed check ends the task here: prepare, performWork and onLoaded do not run, and
        // only the request set by verifyAccess remains.
        if (requiresCheck && !verifyAccess()) {
            return null;
        }

        //Hook for subclasses before the work starts.
        prepare();

        try {
            //Perform the background work.
            performWork();
        } catch (Exception e) {
            ErrorReporter.reportError();
            // The failure is recorded on the callback and the task carries on, so onLoaded still
            // runs.
            getResultCallback().setRequest(CardAction.GENERIC);
        }

        //When the access check is required, report the finished task.
        if (requiresCheck) {
            notifyListener();
        }
        ErrorReporter.reportError();

        handler.post(() -> onLoaded(getResultCallback()));
        return null;
    }

    public final boolean verifyAccess() {
        boolean authorized = true;

        try {
            AccessGuard.getInstance().check();
        } catch (AccessException e) {
            ErrorReporter.reportError();

            // Any other reason leaves the request unchanged but still denies access.
            switch (e.getReason()) {
                case DENIED:
                    getResultCallback().setRequest(CardAction.ACCESS_DENIED);
                    break;
                case LOCKED:
                    getResultCallback().setRequest(CardAction.ACCESS_UNAVAILABLE);
                    break;
            }

            authorized = false;
        }
        return authorized;
    }

    public final void notifyListener() {
        AccessGuard.getInstance().onTaskFinished(getContext(), getResultCallback(), getSettings());
    }

    public final NavigationController getResultCallback() {
        return getOwner().getCallback();
    }

    public final Context getContext() {
        return getOwner().getContext();
    }

    public final WalletSync getSettings() {
        return getOwner().getSettings();
    }

    public final WalletSdk getRepository() {
        return getOwner().getRepository();
    }

    public final C getOwner() {
        return this.owner;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Cloning always throws, so a task cannot be copied.
        throw new CloneNotSupportedException();
    }

    public abstract void performWork();

    public abstract void onLoaded(NavigationController controller);

    public abstract void onFailed(NavigationController controller);
}
