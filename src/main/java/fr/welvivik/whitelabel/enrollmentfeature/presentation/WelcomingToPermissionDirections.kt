/*
 * Navigation request from the welcoming screen to the permission screen, passing only apiVmRef
 * under the same "api_vm_ref" key that the other enrollment directions use.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class WelcomingToPermissionDirections(
    val apiVmRef: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_welcoming_to_permission

    override fun getArguments(): Bundle = Bundle().apply {
        putString("api_vm_ref", apiVmRef)
    }

    override fun toString(): String =
        "ActionWelcomingToPermission(apiVmRef=$apiVmRef)"

}
