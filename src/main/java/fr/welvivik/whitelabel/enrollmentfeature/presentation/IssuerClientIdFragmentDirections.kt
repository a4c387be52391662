/*
 * Builds the NavDirections that leave the issuer client id screen, toward phone number entry or
 * straight to initialization.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import androidx.navigation.NavDirections

/**
 * The actions leaving the issuer client id screen.
 */
object IssuerClientIdFragmentDirections {
    /**
     * The action receives activationCode before activationId.
     */
    fun actionIssuerClientIdToPhoneNumber(
        apiVmRef: String?,
        enrollmentMode: Int,
        activationCode: String?,
        activationId: String?,
        issuerClientId: String?,
        settingsProfile: String?
    ): NavDirections = ActionIssuerClientIdToPhoneNumber(apiVmRef, enrollmentMode, activationCode, activationId, issuerClientId, settingsProfile)

    /**
     * This action adds phoneNumber and takes activationId before activationCode, the reverse of
     * the phone number action.
     */
    fun actionIssuerClientIdToInitialization(
        apiVmRef: String?,
        enrollmentMode: Int,
        phoneNumber: String?,
        activationId: String?,
        activationCode: String?,
        issuerClientId: String?,
        settingsProfile: String?
    ): NavDirections = ActionIssuerClientIdToInitialization(
        apiVmRef, enrollmentMode, phoneNumber, activationId, activationCode, issuerClientId, settingsProfile
    )
}
