package app.session;

import android.app.Activity;

import activation.ActivationCallback;
import activation.ActivationError;
import app.emv.location.WalletSdk;
import app.result.CardResult;
import emv.config.Outcome;
import fr.welvivik.sdk.card.CreateCardRequestPanSource;
import request.Params;

/**
 * The create-card request the card form sends (CardSessionHolder.createSession): the PAN entered, the
 * expiry (YYMM) and the CVX2 go to WalletSdk.activate; its answer reaches the form's listener on the
 * form's UI thread as an Outcome (Success, or Failure named after the error code).
 */
public final class CardSessionRequest implements ActivationCallback {
    /** Hears the outcome of a create-card request. */
    public interface Listener {
        void onOutcome(Outcome outcome);
    }

    private Activity activity;
    private Listener listener;
    private Outcome outcome;

    public CardSessionRequest(Activity activity, CardResult result) {
        Params params = new Params(0, result.pan, CreateCardRequestPanSource.ManualEntry, result.expiry, result.cvx2,
                null, false);
        try {
            WalletSdk.getInstance().activate(activity.getApplicationContext(), params, this);
        } catch (Exception e) {
            deliver(new Outcome.Failure(null, e.getMessage()));
        }
    }

    /** Hands the outcome to listener on activity's UI thread, now if it is known, else once it comes. */
    public void onResult(Activity activity, Listener listener) {
        Outcome known;
        synchronized (this) {
            this.activity = activity;
            this.listener = listener;
            known = outcome;
        }
        if (known != null) {
            post(activity, listener, known);
        }
    }

    @Override
    public void onSuccess() {
        deliver(new Outcome.Success());
    }

    @Override
    public void onError(ActivationError error) {
        deliver(new Outcome.Failure(null, String.valueOf(error.getCode())));
    }

    private void deliver(Outcome result) {
        Activity target;
        Listener heard;
        synchronized (this) {
            outcome = result;
            target = activity;
            heard = listener;
        }
        if (heard != null) {
            post(target, heard, result);
        }
    }

    private static void post(Activity activity, Listener listener, Outcome outcome) {
        activity.runOnUiThread(() -> listener.onOutcome(outcome));
    }
}
