package fr.welvivik.whitelabel.core.api.authentication

import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType

/**
 * Represents the method used by the customer to authenticate the customer.
 *
 * This enum lists the different types of authentication methods supported by the SDK.
 */
enum class AuthenticationMethodType {
    /**
     * PIN Code.
     */
    Pin,
    /**
     * Platform specific biometric.
     * e.g. iOS Touch ID/Face ID, Android Biometric Prompt (androidx.biometric)
     */
    DeviceBiometric,
    /**
     * Device Credential.
     */
    ScreenUnlock,
    /**
     * Primarily for authentication events that don't include any sensitive data open a simple dialog box with or without an OTP code
     * before proceeding to sign the transaction data.
     */
    Consent;

    /**
     * For the four shared values the two conversions are inverses: Pin maps to Pin and back.
     */
    companion object {
        /**
         * Converts a [CustomerAuthenticationMethodType] to its corresponding [AuthenticationMethodType].
         */
        fun fromCustomerAuthenticationMethodType(customerAuthenticationMethodType: CustomerAuthenticationMethodType): AuthenticationMethodType {
            // Any SDK value other than these four throws IllegalArgumentException instead of being
            // mapped.
            return when (customerAuthenticationMethodType) {
                CustomerAuthenticationMethodType.Consent -> Consent
                CustomerAuthenticationMethodType.DeviceBiometric -> DeviceBiometric
                CustomerAuthenticationMethodType.ScreenUnlock -> ScreenUnlock
                CustomerAuthenticationMethodType.Pin -> Pin
                else -> throw IllegalArgumentException("Unknown CustomerAuthenticationMethodType")
            }
        }
    }

    /**
     * Converts this [AuthenticationMethodType] to its corresponding [CustomerAuthenticationMethodType].
     */
    fun toCustomerAuthenticationMethodType(): CustomerAuthenticationMethodType {
        // This when has no else, so a new constant here stops compilation until it is mapped here
        // and in the reverse conversion.
        return when (this) {
            Consent -> CustomerAuthenticationMethodType.Consent
            DeviceBiometric -> CustomerAuthenticationMethodType.DeviceBiometric
            Pin -> CustomerAuthenticationMethodType.Pin
            ScreenUnlock -> CustomerAuthenticationMethodType.ScreenUnlock
        }
    }
}
