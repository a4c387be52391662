/*
 * Forwards listener events to a replaceable callback: onResult becomes an error built from the
 * controller, and onComplete becomes success.
 */
package app.emv.time;

import activation.ActivationCallback;
import welvivik.wallet.WelvivikError;
import app.strings2.StateListener;
import app.emv.apdu.NavigationController;

public final class EventForwarder implements StateListener {
    public ActivationCallback sink;

    public EventForwarder(ActivationCallback sink) {
        this.sink = sink;
    }

    @Override
    public final void onResult(NavigationController controller) {
        // Copied to a local so the null check and the call see one reference. A null sink drops
        // the event.
        ActivationCallback target = sink;
        if (target != null) {
            target.onError(WelvivikError.fromResponse(controller).newBuilder());
        }
    }

    @Override
    public final void onComplete() {
        ActivationCallback target = sink;
        if (target != null) {
            target.onSuccess();
        }
    }
}
