/*
 * Builds the NavDirections that leave the permission screen. Issuer client id, QR scan and
 * activation id take only apiVmRef. Phone number and initialization carry the full set of
 * enrollment values onward.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import androidx.navigation.NavDirections

/**
 * The actions leaving the permission screen, one per enrollment mode.
 */
object PermissionFragmentDirections {
    /**
     * Only the view model reference is passed. The other enrollment values are not part of this
     * action.
     */
    fun actionPermissionToIssuerClientId(apiVmRef: String?): NavDirections = ActionPermissionToIssuerClientId(apiVmRef)

    /**
     * The parameter order is activationCode, then activationId, then issuerClientId, as in the
     * other phone number actions.
     */
    fun actionPermissionToPhoneNumber(
        apiVmRef: String?,
        enrollmentMode: Int,
        activationCode: String?,
        activationId: String?,
        issuerClientId: String?,
        settingsProfile: String?
    ): NavDirections = ActionPermissionToPhoneNumber(apiVmRef, enrollmentMode, activationCode, activationId, issuerClientId, settingsProfile)

    /**
     * Takes phoneNumber first and activationId before activationCode, the same order as every
     * initialization action here.
     */
    fun actionPermissionToInitialization(
        apiVmRef: String?,
        enrollmentMode: Int,
        phoneNumber: String?,
        activationId: String?,
        activationCode: String?,
        issuerClientId: String?,
        settingsProfile: String?
    ): NavDirections = ActionPermissionToInitialization(
        apiVmRef, enrollmentMode, phoneNumber, activationId, activationCode, issuerClientId, settingsProfile
    )

    /** Mode 2: the activation code is scanned. */
    fun actionPermissionToEnrollmentMode2(apiVmRef: String?): NavDirections = ActionPermissionToQrcodeScan(apiVmRef)

    /** Mode 3: the activation id and code are typed. */
    fun actionPermissionToEnrollmentMode3(apiVmRef: String?): NavDirections = ActionPermissionToActivationId(apiVmRef)
}
