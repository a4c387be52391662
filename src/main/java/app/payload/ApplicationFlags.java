package app.payload;

/**
 * Scheme/kernel an HCE EMV application is registered with.
 */
public enum ApplicationFlags {
    VTS,
    MASTERCARD,
    MCHIP,
    JCB,
    WISE,
    PURE,
    ISSUER_PURE;

    /** The key of the scheme, its constant's name. */
    public String getSecret() {
        return name();
    }
}
