package app.auth2;

import app.emv.location.Named;
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType;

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

    /**
     * The customer authentication method a session of this kind offers: the biometric cipher (CIPHER, PaymentProcessor),
     * the device keyguard (KEY, SecureWalletProvider), the consent prompt (PLAIN, WalletRequestFactory) and the PIN
     * (PRIMARY, WalletStep); None for the other kinds.
     */
    public CustomerAuthenticationMethodType toMethodType() {
        switch (this) {
            case CIPHER:
                return CustomerAuthenticationMethodType.DeviceBiometric;
            case KEY:
                return CustomerAuthenticationMethodType.ScreenUnlock;
            case PLAIN:
                return CustomerAuthenticationMethodType.Consent;
            case PRIMARY:
                return CustomerAuthenticationMethodType.Pin;
            default:
                return CustomerAuthenticationMethodType.None;
        }
    }

    /** The kind of session that offers the given method, or null for None and for a method no kind offers. */
    public static Item of(CustomerAuthenticationMethodType type) {
        for (Item item : values()) {
            if (type != CustomerAuthenticationMethodType.None && item.toMethodType() == type) {
                return item;
            }
        }
        return null;
    }
}
