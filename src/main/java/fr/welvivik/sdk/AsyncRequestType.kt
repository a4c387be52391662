package fr.welvivik.sdk

/**
 * Kinds of asynchronous wallet request reported to the wallet listener.
 */
enum class AsyncRequestType {
    ActivateAuthenticationMethod,
    DeactivateAuthenticationMethod,
    ChangeCredentials,
    CheckCredentials
}
