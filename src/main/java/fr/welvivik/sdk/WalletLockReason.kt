package fr.welvivik.sdk

/**
 * Why the SDK locked the wallet.
 */
enum class WalletLockReason {
    FraudulentUseSuspected,
    StrongestCvmAttemptCountExceeded,
    StopService,
    OtherReason
}
