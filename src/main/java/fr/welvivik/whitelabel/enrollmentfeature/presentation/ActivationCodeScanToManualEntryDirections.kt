/*
 * Navigation request from the activation code scan screen to manual activation code entry, passing
 * only apiVmRef under the "api_vm_ref" key.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActivationCodeScanToManualEntryDirections(
    val apiVmRef: String?
) : NavDirections {

    override fun getActionId(): Int =
        R.id.actionActivationCodeScanToActivationCodeManualEntry

    override fun getArguments(): Bundle = Bundle().apply {
        putString("api_vm_ref", apiVmRef)
    }

    override fun toString(): String =
        "ActionActivationCodeScanToActivationCodeManualEntry(apiVmRef=$apiVmRef)"

}
