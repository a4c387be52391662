package fr.welvivik.sdk

/**
 * Why the SDK found the device not eligible for the wallet.
 */
enum class EligibilityDenialReason {
    OsNotSupported,
    OsVersionNotSupported,
    CpuArchitectureNotSupported,
    NoTelephony,
    NfcNotSupported,
    HceNotSupported,
    DeviceNotAllowed,
    DeviceSupportExpired,
    RootNotAllowed,
    ProductNotSupportedBySdk
}
