/*
 * Navigation request from the activation code scan screen to the initialization screen, carrying
 * the enrollment data gathered so far. getActionId names the graph action and getArguments packs
 * every constructor field into a fresh Bundle under fixed keys, which the destination must read
 * back with the same names and types.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActivationCodeScanToInitializationDirections(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val phoneNumber: String?,
    val activationId: String?,
    val activationCode: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_activationCodeScan_to_initialization

    /**
     * A null string is stored as a null entry, so the key is still present. Note "api_vm_ref" is
     * snake case while the other keys are camel case.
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
        "ActionActivationCodeScanToInitialization(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, " +
            "phoneNumber=$phoneNumber, activationId=$activationId, activationCode=$activationCode, " +
            "issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"

}
