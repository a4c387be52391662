package app.auth2;

import app.emv.location.Named;

/**
 * Key of an entry of a wallet session (AbstractWalletSession.entries): the card, its keys, its price, the
 * decoders and stores that the session holds.
 */
public enum ConfigSource implements Named {
    CARD,
    KEYS,
    OTHER,
    STORAGE,
    PRIMARY,
    SECONDARY,
    CIPHER_ENGINE,
    PRICE,
    REFLECTIVE_DECODER,
    STRING_DECODER,
    SCHEDULED;

    /** Written in JSON by its name, as Item is (the handler list of a session entry). */
    @Override
    public String getValue() {
        return name();
    }
}
