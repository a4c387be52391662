/*
 * Navigation request from activation ID manual entry to the phone number screen, carrying every
 * enrollment field except phoneNumber.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActivationIdManualEntryToPhoneNumberDirections(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val activationCode: String?,
    val activationId: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_activationIdManualEntry_to_phoneNumber

    /**
     * The keys and types match those of the code scan to phone number direction. Renaming one here
     * without changing the destination leaves that argument null, or 0 for enrollmentMode.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putString("api_vm_ref", apiVmRef)
        putInt("enrollmentMode", enrollmentMode)
        putString("activationCode", activationCode)
        putString("activationId", activationId)
        putString("issuerClientId", issuerClientId)
        putString("settingsProfile", settingsProfile)
    }

    override fun toString(): String =
        "ActionActivationIdManualEntryToPhoneNumber(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, " +
            "activationCode=$activationCode, activationId=$activationId, " +
            "issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"

}
