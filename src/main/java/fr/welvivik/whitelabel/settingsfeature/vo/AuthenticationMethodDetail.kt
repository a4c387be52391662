/*
 * Describes one authentication method shown in settings: its kind, an optional label, its status
 * and whether it is enabled. Type converts one-to-one onto the SDK's
 * CustomerAuthenticationMethodType.
 */
package fr.welvivik.whitelabel.settingsfeature.vo

import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType

class AuthenticationMethodDetail(
    val type: Type,
    val label: String?,
    val status: Status,
    val enabled: Boolean,
) {
    enum class Type {
        Pin,
        DeviceBiometric,
        ScreenUnlock,
        Consent,
        None;

        /**
         * Maps each constant to the SDK constant of the same name. The exhaustive when means a new
         * Type constant won't compile until it is mapped here.
         */
        fun toCustomerAuthenticationMethodType(): CustomerAuthenticationMethodType {
            return when (this) {
                Pin -> CustomerAuthenticationMethodType.Pin
                DeviceBiometric -> CustomerAuthenticationMethodType.DeviceBiometric
                ScreenUnlock -> CustomerAuthenticationMethodType.ScreenUnlock
                Consent -> CustomerAuthenticationMethodType.Consent
                None -> CustomerAuthenticationMethodType.None
            }
        }

        companion object
    }

    enum class Status {
        NotSupported,
        NotConfigured,
        Configured,
        Locked,
        Active;

        companion object
    }
}
