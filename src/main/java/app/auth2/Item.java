package app.auth2;

/**
 * Kind of a wallet authentication session (the key of SessionRegistry, AbstractWalletSession.type).
 */
public enum Item {
    PRIMARY,
    SECONDARY,
    REMOTE,
    CIPHER,
    KEY,
    PLAIN,
    GUEST,
    WALLET,
    LINKED_WALLET,
    STANDALONE,
    TERMS_AND_CONDITIONS
}
