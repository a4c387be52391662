package app.auth2;

/**
 * Key of an entry of a wallet session (AbstractWalletSession.entries): the card, its keys, its price, the
 * decoders and stores that the session holds.
 */
public enum ConfigSource {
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
    SCHEDULED
}
