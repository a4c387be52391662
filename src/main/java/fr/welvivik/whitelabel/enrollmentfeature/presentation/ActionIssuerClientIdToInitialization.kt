/*
 * Carries seven enrollment values along action_issuer_client_id_to_initialization: the Int
 * enrollmentMode and six nullable strings. getArguments writes them under the keys that
 * InitializationFragmentArgs.fromBundle reads, so the receiving side rebuilds the same values.
 * getActionId names the action for the NavController. Equality and hashing span all seven fields.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.cab.cabpay.R

class ActionIssuerClientIdToInitialization(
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
      // enrollmentMode goes in with putInt, so it has to be read back with getInt. The matching
      // reader falls back to 0 only when the key is absent, and a Bundle built here always
      // contains the key.
      bundle.putInt("enrollmentMode", enrollmentMode)
      bundle.putString("phoneNumber", phoneNumber)
      bundle.putString("activationId", activationId)
      bundle.putString("activationCode", activationCode)
      bundle.putString("issuerClientId", issuerClientId)
      bundle.putString("settingsProfile", settingsProfile)
      return bundle
    }
  override fun getActionId(): Int = R.id.action_issuer_client_id_to_initialization
  /**
   * Kotlin's != on nullable strings treats two nulls as equal, so unset fields on both sides do
   * not break equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionIssuerClientIdToInitialization) return false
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
   * Example: if apiVmRef is null, enrollmentMode is 2 and every later field is null, the result is
   * 2 multiplied by 31 five times, 57258302. Larger inputs wrap around Int without error.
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
  override fun toString(): String{
    return "ActionIssuerClientIdToInitialization(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, phoneNumber=$phoneNumber, activationId=$activationId, activationCode=$activationCode, issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"
  }
}
