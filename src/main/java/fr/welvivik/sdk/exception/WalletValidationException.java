package fr.welvivik.sdk.exception;

/**
 * Thrown by SDK calls whose input or state is invalid; the message starts with the error code.
 */
public final class WalletValidationException extends Exception {

    public WalletValidationException(WalletValidationErrorCode code, String message) {
        super(code + ": " + message);
    }

    /**
     * field names what was checked; an empty reason is left out of the message.
     */
    public WalletValidationException(WalletValidationErrorCode code, String field, String reason) {
        super(code + ": " + field + (reason == null || reason.isEmpty() ? "" : " - " + reason));
    }

    public WalletValidationException(WalletValidationErrorCode code, String message, Throwable cause) {
        super(code + ": " + message, cause);
    }
}
