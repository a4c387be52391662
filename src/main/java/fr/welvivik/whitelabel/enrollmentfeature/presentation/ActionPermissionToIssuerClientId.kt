/*
 * Navigation directions for the permission-to-issuer-client-id action. They carry the API view
 * model reference and the enrollment mode (default 1) as bundle arguments, which the destination
 * reads by key.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActionPermissionToIssuerClientId(
    val apiVmRef: String?,
    val enrollmentMode: Int = 1): NavDirections {
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("api_vm_ref", this.apiVmRef)
            result.putInt("enrollmentMode", this.enrollmentMode)
            return result
        }
    override fun getActionId(): Int = R.id.action_permission_to_issuerClientId
}
