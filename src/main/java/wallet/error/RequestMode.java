package wallet.error;

/**
 * State of a wallet request's server session (the mode of an app.collect.SessionInfo): DRAFT while the
 * server holds it unfinished, so the request is sent once more (CardRequestController).
 */
public enum RequestMode {
    DRAFT
}
