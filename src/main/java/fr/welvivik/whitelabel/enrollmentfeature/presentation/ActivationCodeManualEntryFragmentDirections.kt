/*
 * Builds the NavDirections that leave the activation code manual entry screen, one per
 * destination, passing the enrollment values straight into the matching action class.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import androidx.navigation.NavDirections

/**
 * The actions leaving the activation code manual entry screen.
 */
object ActivationCodeManualEntryFragmentDirections {
    /**
     * The parameter order is activationCode, then activationId, then issuerClientId.
     */
    fun actionActivationCodeManualEntryToPhoneNumber(
        apiVmRef: String?,
        enrollmentMode: Int,
        activationCode: String?,
        activationId: String?,
        issuerClientId: String?,
        settingsProfile: String?
    ): NavDirections = ActionActivationCodeManualEntryToPhoneNumber(
        apiVmRef, enrollmentMode, activationCode, activationId, issuerClientId, settingsProfile
    )

    /**
     * The parameter order differs from the phone number action: phoneNumber, then activationId
     * before activationCode. Positional callers must follow each signature.
     */
    fun actionActivationCodeManualEntryToInitialization(
        apiVmRef: String?,
        enrollmentMode: Int,
        phoneNumber: String?,
        activationId: String?,
        activationCode: String?,
        issuerClientId: String?,
        settingsProfile: String?
    ): NavDirections = ActionActivationCodeManualEntryToInitialization(
        apiVmRef, enrollmentMode, phoneNumber, activationId, activationCode, issuerClientId, settingsProfile
    )
}
