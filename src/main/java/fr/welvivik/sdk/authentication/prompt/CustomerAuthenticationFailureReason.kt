package fr.welvivik.sdk.authentication.prompt

/**
 * Why a customer authentication prompt ended without credentials.
 */
enum class CustomerAuthenticationFailureReason {
    Cancelled,
    InternalError,
    Locked,
    Timeout,
    Unsupported
}
