package app.events;

import android.content.Context;

import app.phase.PhaseEvent;
import app.status.StatusUpdate;

/**
 * Process-wide dispatcher of the HCE transaction's events: the phase its completion enters and the
 * status updates. It keeps the last of each; nothing in the tree subscribes to them yet.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public PhaseEvent lastPhase;
    public StatusUpdate lastStatus;

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void publish(Context context, PhaseEvent event) {
        lastPhase = event;
    }

    public synchronized void dispatch(Context context, StatusUpdate update, boolean flag) {
        lastStatus = update;
    }
}
