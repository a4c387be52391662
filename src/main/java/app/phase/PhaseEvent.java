package app.phase;

import app.lifecycle.TransactionPhase;

/** Event published when an HCE transaction's completion enters a phase. */
public final class PhaseEvent {
    public final TransactionPhase phase;

    public PhaseEvent(TransactionPhase phase) {
        this.phase = phase;
    }
}
