/*
 * Rebuilds, on the receiving side, the four strings that ActionInitializationToError and
 * ActionPermissionToError put into a Bundle. fromBundle reads the keys one after another.
 * api_vm_ref must be present, although its value may be null, and the three descriptions fall back
 * to null when absent. The result is a plain value object with field-wise equality and hashing.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

class ErrorFragmentArgs(
  val apiVmRef: String?,
  val eligibilityErrorDescription: String?,
  val eligibilityDenialReference: String?,
  val errorDescription: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
      // The class loader is set before the first containsKey, which is the first call that makes
      // the Bundle read its stored contents.
      bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
      val __apiVmRef : String?
      if (bundle.containsKey("api_vm_ref")) {
        __apiVmRef = bundle.getString("api_vm_ref")
      } else {
        // A Bundle without api_vm_ref fails here. A Bundle that maps api_vm_ref to null passes and
        // yields a null apiVmRef.
        throw IllegalArgumentException("Required argument \"api_vm_ref\" is missing and does not have an android:defaultValue")
      }
      val __eligibilityErrorDescription : String?
      if (bundle.containsKey("eligibility_error_description")) {
        __eligibilityErrorDescription = bundle.getString("eligibility_error_description")
      } else  {
        // An absent key and a stored null both end as null, so the result cannot show which of the
        // two the sender used.
        __eligibilityErrorDescription = null
      }
      val __eligibilityDenialReference : String?
      if (bundle.containsKey("eligibility_denial_reference")) {
        __eligibilityDenialReference = bundle.getString("eligibility_denial_reference")
      } else  {
        __eligibilityDenialReference = null
      }
      val __errorDescription : String?
      if (bundle.containsKey("error_description")) {
        __errorDescription = bundle.getString("error_description")
      } else  {
        __errorDescription = null
      }
      // Arguments are positional and all are String?, so they must follow the constructor order;
      // swapping two would still compile and would mix up the values.
      return ErrorFragmentArgs(__apiVmRef, __eligibilityErrorDescription, __eligibilityDenialReference, __errorDescription)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorFragmentArgs) return false
    if (apiVmRef != other.apiVmRef) return false
    if (eligibilityErrorDescription != other.eligibilityErrorDescription) return false
    if (eligibilityDenialReference != other.eligibilityDenialReference) return false
    if (errorDescription != other.errorDescription) return false
    return true
  }
  /**
   * Example: four nulls give 0. Setting only errorDescription to "a" gives 97, because the earlier
   * zeros stay zero through each multiplication by 31.
   */
  override fun hashCode(): Int{
    var result = apiVmRef?.hashCode()?:0
    result = 31 * result + (eligibilityErrorDescription?.hashCode()?:0)
    result = 31 * result + (eligibilityDenialReference?.hashCode()?:0)
    result = 31 * result + (errorDescription?.hashCode()?:0)
    return result
  }
  override fun toString(): String{
    return "ErrorFragmentArgs(apiVmRef=$apiVmRef, eligibilityErrorDescription=$eligibilityErrorDescription, eligibilityDenialReference=$eligibilityDenialReference, errorDescription=$errorDescription)"
  }
}
