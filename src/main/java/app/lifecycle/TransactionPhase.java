package app.lifecycle;

/** Phase of an HCE transaction's completion (HceTransactionService.runTransaction publishes STARTED). */
public enum TransactionPhase {
    STARTED
}
