package fr.welvivik.sdk.transaction;

/**
 * The app's decision on an HCE transaction at finalization.
 */
public final class TransactionDecision {

    public final TransactionOutcome outcome;

    public TransactionDecision(TransactionOutcome outcome) {
        this.outcome = outcome;
    }

    public enum TransactionOutcome {
        Decline
    }
}
