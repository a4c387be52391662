/*
 * Carries the same seven values under the same keys as ActionIssuerClientIdToInitialization, but
 * along action_permission_to_initialization. A reader of those keys, such as
 * InitializationFragmentArgs.fromBundle, therefore gets the same shape from either action.
 * Equality also depends on the class: because of the is check, an instance never equals an
 * ActionIssuerClientIdToInitialization that holds the same values.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.cab.cabpay.R

class ActionPermissionToInitialization(
  val apiVmRef: String?,
  val enrollmentMode: Int,
  val phoneNumber: String?,
  val activationId: String?,
  val activationCode: String?,
  val issuerClientId: String?,
  val settingsProfile: String?
) : NavDirections {
  override fun getArguments(): Bundle {
      val bundle = Bundle()
      bundle.putString("api_vm_ref", apiVmRef)
      // enrollmentMode is an Int and cannot be null. It goes in with putInt and must come out with
      // getInt under the same key.
      bundle.putInt("enrollmentMode", enrollmentMode)
      bundle.putString("phoneNumber", phoneNumber)
      bundle.putString("activationId", activationId)
      bundle.putString("activationCode", activationCode)
      bundle.putString("issuerClientId", issuerClientId)
      bundle.putString("settingsProfile", settingsProfile)
      return bundle
    }
  override fun toString(): String{
    return "ActionPermissionToInitialization(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, phoneNumber=$phoneNumber, activationId=$activationId, activationCode=$activationCode, issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"
  }
  override fun getActionId(): Int = R.id.action_permission_to_initialization
  /**
   * A different action class holding identical values fails the is check below and compares
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionPermissionToInitialization) return false
    if (apiVmRef != other.apiVmRef) return false
    if (enrollmentMode != other.enrollmentMode) return false
    if (phoneNumber != other.phoneNumber) return false
    if (activationId != other.activationId) return false
    if (activationCode != other.activationCode) return false
    if (issuerClientId != other.issuerClientId) return false
    if (settingsProfile != other.settingsProfile) return false
    return true
  }
  /**
   * Uses the same fold as ActionIssuerClientIdToInitialization, so equal values give equal hashes
   * in both classes even though equals returns false between them.
   */
  override fun hashCode(): Int{
    var result = apiVmRef?.hashCode()?:0
    result = 31 * result + enrollmentMode
    result = 31 * result + (phoneNumber?.hashCode()?:0)
    result = 31 * result + (activationId?.hashCode()?:0)
    result = 31 * result + (activationCode?.hashCode()?:0)
    result = 31 * result + (issuerClientId?.hashCode()?:0)
    result = 31 * result + (settingsProfile?.hashCode()?:0)
    return result
  }
}
