/*
 * Describes the navigation step from manual activation-code entry to initialization. The
 * navigation framework reads the destination id through getActionId and the seven constructor
 * values through getArguments.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActionActivationCodeManualEntryToInitialization(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val phoneNumber: String?,
    val activationId: String?,
    val activationCode: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_activationCodeManualEntry_to_initialization

    /**
     * Each call builds a new Bundle, and null strings are still put, so every key is present
     * whatever the values.
     */
    override fun getArguments(): Bundle {
        return Bundle().apply {
            putString("api_vm_ref", apiVmRef)
            putInt("enrollmentMode", enrollmentMode)
            putString("phoneNumber", phoneNumber)
            putString("activationId", activationId)
            putString("activationCode", activationCode)
            putString("issuerClientId", issuerClientId)
            putString("settingsProfile", settingsProfile)
        }
    }
}
