/*
 * Builds the single NavDirections from the phone number screen to initialization, carrying every
 * enrollment value.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import androidx.navigation.NavDirections

/**
 * The action leaving the phone number screen.
 */
object PhoneNumberFragmentDirections {
    /**
     * The parameter order matches the other initialization actions: phoneNumber, then
     * activationId, then activationCode.
     */
    fun phoneNumberToInitialization(
        apiVmRef: String?,
        enrollmentMode: Int,
        phoneNumber: String?,
        activationId: String?,
        activationCode: String?,
        issuerClientId: String?,
        settingsProfile: String?
    ): NavDirections = PhoneNumberToInitializationDirections(
        apiVmRef, enrollmentMode, phoneNumber, activationId, activationCode, issuerClientId, settingsProfile
    )
}
