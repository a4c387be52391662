package app.card;

/**
 * Status shown by the NFC scan progress view: nothing yet, a read in progress, then its result.
 */
public enum PinpadStatus {
    IDLE,
    PROGRESS,
    SUCCESS,
    ERROR
}
