package app.transaction2;

import fr.welvivik.sdk.transaction.TransactionDecision;

/**
 * What TransactionHelper.decide hands back at a transaction's finalization: the app's decision, or
 * the default settings when the app gave none.
 */
public final class Envelope {

    public enum Settings {
        DEFAULT
    }

    public final TransactionDecision decision;
    public final Settings settings;

    public Envelope(Settings settings) {
        this.decision = null;
        this.settings = settings;
    }

    public Envelope(TransactionDecision decision) {
        this.decision = decision;
        this.settings = null;
    }
}
