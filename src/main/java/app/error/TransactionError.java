package app.error;

/** Why the HCE engine refused or ended a contactless transaction, as the controller reports it. */
public enum TransactionError {
    FEATURE_DISABLED,
    DEVICE_CHECK_FAILED,
    ACCESS_DENIED,
    ACCESS_LOCKED,
    WALLET_UNAVAILABLE,
    WALLET_LOCKED,
    CONNECTION_FAILED,
    NO_CARDS,
    NO_DEFAULT_CARD,
    NO_PRODUCT,
    NO_APPLICATION,
    NO_ELIGIBLE_APPLICATION,
    CARD_EXPIRED,
    GENERIC_ERROR
}
