/*
 * Lists the fixed set of reasons an enrollment eligibility check can report; the order of the
 * constants sets their ordinal values.
 */
package fr.welvivik.whitelabel.enrollmentfeature.vo

enum class NotEligibleReason {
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
