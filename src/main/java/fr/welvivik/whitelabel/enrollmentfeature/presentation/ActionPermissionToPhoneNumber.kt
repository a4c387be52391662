/*
 * Describes the navigation step from the permission screen to the phone-number screen, with the
 * same arguments as the manual-entry route to that screen.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActionPermissionToPhoneNumber(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val activationCode: String?,
    val activationId: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_permission_to_phoneNumber

    /**
     * Writes the six keys PhoneNumberFragmentArgs.fromBundle reads, so either route yields the
     * same arguments.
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
