/*
 * Carries apiVmRef and three nullable error strings along action_permission_to_error. It writes
 * the same four keys as ActionInitializationToError, which are the keys
 * ErrorFragmentArgs.fromBundle reads. Equality, hashing and toString cover all four fields.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.cab.cabpay.R

/**
 * Unlike ActionInitializationToError, no parameter has a default, so a caller must pass every
 * value, including nulls.
 */
class ActionPermissionToError(
  val apiVmRef: String?,
  val eligibilityErrorDescription: String?,
  val eligibilityDenialReference: String?,
  val errorDescription: String?
) : NavDirections {
  /**
   * api_vm_ref is put even when the value is null, so a reader that throws on a missing key still
   * finds it.
   */
  override fun getArguments(): Bundle {
      val bundle = Bundle()
      bundle.putString("api_vm_ref", apiVmRef)
      bundle.putString("eligibility_error_description", eligibilityErrorDescription)
      bundle.putString("eligibility_denial_reference", eligibilityDenialReference)
      bundle.putString("error_description", errorDescription)
      return bundle
    }
  override fun getActionId(): Int = R.id.action_permission_to_error
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionPermissionToError) return false
    if (apiVmRef != other.apiVmRef) return false
    if (eligibilityErrorDescription != other.eligibilityErrorDescription) return false
    if (eligibilityDenialReference != other.eligibilityDenialReference) return false
    if (errorDescription != other.errorDescription) return false
    return true
  }
  /**
   * The fields are folded in declaration order, so swapping two different non-null descriptions
   * changes the hash; equal objects still hash alike.
   */
  override fun hashCode(): Int{
    var result = apiVmRef?.hashCode()?:0
    result = 31 * result + (eligibilityErrorDescription?.hashCode()?:0)
    result = 31 * result + (eligibilityDenialReference?.hashCode()?:0)
    result = 31 * result + (errorDescription?.hashCode()?:0)
    return result
  }
  override fun toString(): String{
    return "ActionPermissionToError(apiVmRef=$apiVmRef, eligibilityErrorDescription=$eligibilityErrorDescription, eligibilityDenialReference=$eligibilityDenialReference, errorDescription=$errorDescription)"
  }
}
