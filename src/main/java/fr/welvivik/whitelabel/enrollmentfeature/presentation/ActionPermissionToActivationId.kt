/*
 * Describes the move along action_permission_to_activation_id, which passes only apiVmRef under
 * the key api_vm_ref.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.cab.cabpay.R

class ActionPermissionToActivationId(
  val apiVmRef: String?
) : NavDirections {
  /**
   * The key is stored even when apiVmRef is null, so it is still present on the receiving side.
   */
  override fun getArguments(): Bundle {
      val bundle = Bundle()
      bundle.putString("api_vm_ref", apiVmRef)
      return bundle
    }
  override fun toString(): String{
    return "ActionPermissionToActivationId(apiVmRef=$apiVmRef)"
  }
  override fun getActionId(): Int = R.id.action_permission_to_activation_id
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionPermissionToActivationId) return false
    if (apiVmRef != other.apiVmRef) return false
    return true
  }
  /**
   * With one field, the hash is that string's hash, or 0 when it is null.
   */
  override fun hashCode(): Int{
    var result = apiVmRef?.hashCode()?:0
    return result
  }
}
