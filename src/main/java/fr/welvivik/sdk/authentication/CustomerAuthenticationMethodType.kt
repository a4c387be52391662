package fr.welvivik.sdk.authentication

/**
 * Ways a customer can authenticate to the wallet.
 */
enum class CustomerAuthenticationMethodType {
    Pin,
    DeviceBiometric,
    ScreenUnlock,
    Consent,
    None
}
