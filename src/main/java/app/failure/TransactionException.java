package app.failure;

import app.error.TransactionError;

/** A transaction the controller cannot start or go on with, and the error it reports for it. */
public final class TransactionException extends Exception {
    private final TransactionError error;

    public TransactionException(TransactionError error) {
        super(error.name());
        this.error = error;
    }

    public TransactionError getError() {
        return error;
    }
}
