/*
 * Lists the error codes that the wallet SDK's errors carry. They cover activation, card and wallet
 * state, credentials, network and NFC availability, and transaction outcomes. The enum holds no
 * logic of its own, so what a code means is decided by the code that raises or maps it.
 */
package fr.welvivik.sdk

/**
 * Error codes carried by the wallet SDK's errors.
 */
enum class WelvivikErrorCode {
    ActivationRequired,
    AlreadyUsedActivationCode,
    AndroidPermissionNotGranted,
    CardDeleted,
    CardLocked,
    CustomerAuthenticationImpossible,
    CustomerCredentialsInvalid,
    ExpiredActivationCode,
    ExpiredCard,
    GooglePlayServiceError,
    InternalError,
    InvalidActivationCode,
    InvalidCustomerCredentialsFormat,
    MaximumAmountExceeded,
    NetworkNotAvailable,
    NfcDisconnection,
    NoCard,
    NoCardSelected,
    NoFreshKeys,
    OperationRefused,
    ProductNotSupportedBySdk,
    TransactionConditionNotVerified,
    TransactionConfigurationInvalid,
    TransactionContextChanged,
    TransactionDeclinedByPos,
    UserCancelled,
    WalletDeleted,
    WalletLocked,
    WalletNotActivated
}
