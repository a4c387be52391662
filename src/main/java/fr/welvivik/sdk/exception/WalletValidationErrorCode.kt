package fr.welvivik.sdk.exception

/**
 * What made an SDK call's input or state invalid.
 */
enum class WalletValidationErrorCode {
    Mandatory,
    InvalidFormat,
    WrongState,
    Unknown,
    Unexpected
}
