package app.auth2;

import app.emv.location.Named;

/**
 * Kind of a wallet authentication session (the key of SessionRegistry, AbstractWalletSession.type).
 */
public enum Item implements Named {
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
    TERMS_AND_CONDITIONS,
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH;

    /** Written in JSON by its name, as FlagStore reads it back. */
    @Override
    public String getValue() {
        return name();
    }
}
