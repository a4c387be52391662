package app.outcome;

/** Final status of an HCE transaction's record (HceTransactionService.runTransaction). */
public enum TransactionStatus {
    COMPLETED,
    FAILED
}
