/*
 * Describes the navigation step from manual activation-code entry to the phone-number screen,
 * carrying the six values that screen's arguments expect.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActionActivationCodeManualEntryToPhoneNumber(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val activationCode: String?,
    val activationId: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_activationCodeManualEntry_to_phoneNumber

    /**
     * These are the keys PhoneNumberFragmentArgs.fromBundle reads, and api_vm_ref, which that
     * method requires, is written even when apiVmRef is null.
     */
    override fun getArguments(): Bundle {
        return Bundle().apply {
            putString("api_vm_ref", apiVmRef)
            putInt("enrollmentMode", enrollmentMode)
            putString("activationCode", activationCode)
            putString("activationId", activationId)
            putString("issuerClientId", issuerClientId)
            putString("settingsProfile", settingsProfile)
        }
    }
}
