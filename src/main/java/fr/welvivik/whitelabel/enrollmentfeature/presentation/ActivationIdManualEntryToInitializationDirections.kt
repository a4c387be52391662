/*
 * Navigation request from activation ID manual entry to the initialization screen, with the same
 * seven arguments and keys as the code scan route. Only the graph action differs, so a receiver
 * can read either route's Bundle with the same code.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActivationIdManualEntryToInitializationDirections(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val phoneNumber: String?,
    val activationId: String?,
    val activationCode: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_activationIdManualEntry_to_initialization

    /**
     * Each string may be null and is stored as such. enrollmentMode always holds a concrete int,
     * because it is a non-null constructor field.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putString("api_vm_ref", apiVmRef)
        putInt("enrollmentMode", enrollmentMode)
        putString("phoneNumber", phoneNumber)
        putString("activationId", activationId)
        putString("activationCode", activationCode)
        putString("issuerClientId", issuerClientId)
        putString("settingsProfile", settingsProfile)
    }

    override fun toString(): String =
        "ActionActivationIdManualEntryToInitialization(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, " +
            "phoneNumber=$phoneNumber, activationId=$activationId, activationCode=$activationCode, " +
            "issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"

}
