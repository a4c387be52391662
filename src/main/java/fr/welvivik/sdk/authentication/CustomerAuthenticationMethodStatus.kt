package fr.welvivik.sdk.authentication

/**
 * State of a customer authentication method on this device.
 */
enum class CustomerAuthenticationMethodStatus {
    NotSupported,
    NotConfigured,
    Configured,
    Activated
}
