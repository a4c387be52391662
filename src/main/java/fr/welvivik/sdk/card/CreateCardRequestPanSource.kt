package fr.welvivik.sdk.card

/**
 * Where the PAN of a card creation request comes from.
 */
enum class CreateCardRequestPanSource {
    IssuerPush,
    ManualEntry,
    NfcScan,
    CameraScan
}
