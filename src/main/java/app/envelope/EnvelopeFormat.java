package app.envelope;

/**
 * Why a card transaction ended: the code carried by ActionException, Payload and the HCE handlers.
 */
public enum EnvelopeFormat {
    STANDARD,
    ABORTED,
    INTERRUPTED,
    DESELECTED,
    LINK_LOSS,
    NO_CARD,
    CVM_FAILED,
    CRYPTO_FAILED,
    AMOUNT_EXCEEDED,
    LIMIT_CHECK_FAILED,
    UNSUPPORTED_REQUEST
}
