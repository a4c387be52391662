/*
 * Bundles enrollmentMode and five nullable strings for the move along
 * action_issuer_client_id_to_phoneNumber. Unlike the action to initialization, it has no
 * phoneNumber field. A NavController calls getActionId and getArguments, and the remaining
 * overrides give value equality over the six fields.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.cab.cabpay.R

class ActionIssuerClientIdToPhoneNumber(
  val apiVmRef: String?,
  val enrollmentMode: Int,
  val activationCode: String?,
  val activationId: String?,
  val issuerClientId: String?,
  val settingsProfile: String?
) : NavDirections {
  /**
   * The order of the puts does not matter to the Bundle. Each key string must match what the
   * destination reads, letter for letter, including the mix of api_vm_ref and camelCase names.
   */
  override fun getArguments(): Bundle {
      val bundle = Bundle()
      bundle.putString("api_vm_ref", apiVmRef)
      bundle.putInt("enrollmentMode", enrollmentMode)
      bundle.putString("activationCode", activationCode)
      bundle.putString("activationId", activationId)
      bundle.putString("issuerClientId", issuerClientId)
      bundle.putString("settingsProfile", settingsProfile)
      return bundle
    }
  override fun getActionId(): Int = R.id.action_issuer_client_id_to_phoneNumber
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionIssuerClientIdToPhoneNumber) return false
    if (apiVmRef != other.apiVmRef) return false
    if (enrollmentMode != other.enrollmentMode) return false
    if (activationCode != other.activationCode) return false
    if (activationId != other.activationId) return false
    if (issuerClientId != other.issuerClientId) return false
    if (settingsProfile != other.settingsProfile) return false
    return true
  }
  /**
   * With apiVmRef null, enrollmentMode 2 and the rest null, the fold gives 2 times 31 to the
   * fourth power, 1847042.
   */
  override fun hashCode(): Int{
    var result = apiVmRef?.hashCode()?:0
    result = 31 * result + enrollmentMode
    result = 31 * result + (activationCode?.hashCode()?:0)
    result = 31 * result + (activationId?.hashCode()?:0)
    result = 31 * result + (issuerClientId?.hashCode()?:0)
    result = 31 * result + (settingsProfile?.hashCode()?:0)
    return result
  }
  override fun toString(): String{
    return "ActionIssuerClientIdToPhoneNumber(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, activationCode=$activationCode, activationId=$activationId, issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"
  }
}
