package app.reason;

/** Why a wallet connection or a transaction of the HCE engine ended. */
public enum Reason {
    TERMINATED,
    NO_ELIGIBLE_APPLICATION,
    WALLET_LOCKED,
    WALLET_NOT_ACTIVATED,
    WALLET_DELETED,
    NETWORK_ERROR,
    SERVER_ERROR
}
