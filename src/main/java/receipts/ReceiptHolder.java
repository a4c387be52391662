package receipts;

/**
 * Wallet SDK customer authentication method offered for a transaction (the allowed methods of onTransactionsLoaded).
 */
public class ReceiptHolder {
}
