package fr.welvivik.sdk.card

/**
 * State of a card in the wallet.
 */
enum class CardStatus {
    Active,
    Locked,
    ActivationRequired,
    Activating,
    ActivationRefused,
    TermsAndConditionsValidationRequired
}
