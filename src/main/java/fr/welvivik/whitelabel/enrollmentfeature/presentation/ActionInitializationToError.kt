/*
 * Describes one navigation move, along the action action_initialization_to_error, that carries
 * apiVmRef and three optional error strings to the next destination. A NavController calls
 * getActionId to choose the action and getArguments to fill the destination's Bundle. The four
 * keys are the same ones ErrorFragmentArgs.fromBundle reads. equals, hashCode and toString all
 * cover the same four fields.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.cab.cabpay.R

/**
 * Only apiVmRef has no default, so a caller may pass just that value and the three descriptions
 * become null.
 */
class ActionInitializationToError(
  val apiVmRef: String?,
  val eligibilityErrorDescription: String? = null,
  val eligibilityDenialReference: String? = null,
  val errorDescription: String? = null
) : NavDirections {
  override fun getArguments(): Bundle {
      val bundle = Bundle()
      // api_vm_ref is written even when the value is null, which keeps the key present for
      // ErrorFragmentArgs.fromBundle; that reader throws when the key is absent.
      bundle.putString("api_vm_ref", apiVmRef)
      bundle.putString("eligibility_error_description", eligibilityErrorDescription)
      bundle.putString("eligibility_denial_reference", eligibilityDenialReference)
      bundle.putString("error_description", errorDescription)
      return bundle
    }
  override fun getActionId(): Int = R.id.action_initialization_to_error
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionInitializationToError) return false
    if (apiVmRef != other.apiVmRef) return false
    if (eligibilityErrorDescription != other.eligibilityErrorDescription) return false
    if (eligibilityDenialReference != other.eligibilityDenialReference) return false
    if (errorDescription != other.errorDescription) return false
    return true
  }
  /**
   * Folds the fields in declaration order with a multiplier of 31, and a null field counts as 0;
   * four nulls give 0.
   */
  override fun hashCode(): Int{
    var result = apiVmRef?.hashCode()?:0
    result = 31 * result + (eligibilityErrorDescription?.hashCode()?:0)
    result = 31 * result + (eligibilityDenialReference?.hashCode()?:0)
    result = 31 * result + (errorDescription?.hashCode()?:0)
    return result
  }
  override fun toString(): String{
    return "ActionInitializationToError(apiVmRef=$apiVmRef, eligibilityErrorDescription=$eligibilityErrorDescription, eligibilityDenialReference=$eligibilityDenialReference, errorDescription=$errorDescription)"
  }
}
