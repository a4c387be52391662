package fr.welvivik.sdk.card.emvapplication

/**
 * Kinds of HCE EMV application, one per payment scheme implementation.
 */
enum class EmvApplicationType {
    HceMdes,
    HceVts,
    HceIdemiaMchip,
    HceIdemiaPure,
    HceIdemiaWise,
    HceIssuerMastercard,
    HceIssuerPure,
    HceJcb
}
