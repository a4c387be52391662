package fr.welvivik.sdk.authentication

/**
 * What a customer authentication method may be used for.
 */
enum class CustomerAuthenticationMethodUsage {
    Payment,
    WalletManagement
}
