/*
 * Builds the same single-argument Bundle as the plain manual entry direction, but is bound to its
 * own NoHistory graph action, so the two differ only in which action the navigator runs.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActivationCodeScanToManualEntryNoHistoryDirections(
    val apiVmRef: String?
) : NavDirections {

    override fun getActionId(): Int =
        R.id.actionActivationCodeScanToActivationCodeManualEntryNoHistory

    override fun getArguments(): Bundle = Bundle().apply {
        putString("api_vm_ref", apiVmRef)
    }

    override fun toString(): String =
        "ActionActivationCodeScanToActivationCodeManualEntryNoHistory(apiVmRef=$apiVmRef)"

}
