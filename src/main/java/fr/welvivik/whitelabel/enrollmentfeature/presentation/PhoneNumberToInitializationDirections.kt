/*
 * Navigation request from the phone number screen to the initialization screen. It is the first
 * route here whose phoneNumber field can come from that screen, and it uses the same seven keys as
 * the other initialization directions.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class PhoneNumberToInitializationDirections(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val phoneNumber: String?,
    val activationId: String?,
    val activationCode: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_phone_number_to_initialization

    /**
     * Arguments are written in a fixed order, but a Bundle is keyed, so only the key names and
     * value types matter to the destination.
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
        "ActionPhoneNumberToInitialization(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, " +
            "phoneNumber=$phoneNumber, activationId=$activationId, activationCode=$activationCode, " +
            "issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"

}
