package fr.welvivik.sdk.authentication

/**
 * Why the SDK asks for the customer's credentials.
 */
enum class CustomerCredentialsRequiredReason {
    NotSet,
    ValidationNeeded
}
