/*
 * Navigation request from the activation code scan screen to the phone number screen. It carries
 * the same fields as the initialization direction except phoneNumber.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActivationCodeScanToPhoneNumberDirections(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val activationCode: String?,
    val activationId: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_activationCodeScan_to_phoneNumber

    /**
     * enrollmentMode is written with putInt, so the receiver must use an int getter. A mistyped
     * key there yields null for the strings or the Bundle default of 0 for the int, not an error.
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
        "ActionActivationCodeScanToPhoneNumber(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, " +
            "activationCode=$activationCode, activationId=$activationId, " +
            "issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"

}
