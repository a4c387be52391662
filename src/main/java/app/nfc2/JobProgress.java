package app.nfc2;

/**
 * Outcome of a wallet job or crypto step, reported with the result to the ResultListener and the
 * session listeners.
 */
public enum JobProgress {
    COMPLETED,
    AUTHENTICATION_FAILED,
    CREDENTIALS_INVALID,
    CREDENTIALS_FORMAT_INVALID,
    CIPHER_FAILURE,
    CRYPTO_FAILURE,
    CRYPTO_FAILED
}
