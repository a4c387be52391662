/*
 * Describes the navigation step from the permission screen to QR-code scanning, passing only
 * apiVmRef under the api_vm_ref key.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActionPermissionToQrcodeScan(
    val apiVmRef: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_permission_to_qrcodeScan

    override fun getArguments(): Bundle {
        return Bundle().apply {
            putString("api_vm_ref", apiVmRef)
        }
    }
}
