/*
 * Reads apiVmRef and enrollmentMode from an argument Bundle, using the same keys and rules as the
 * other argument readers in this package. api_vm_ref must be present, and enrollmentMode defaults
 * to 0 when missing. The result compares and hashes on both fields.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

class IssuerClientIdFragmentArgs(
  val apiVmRef: String?,
  val enrollmentMode: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IssuerClientIdFragmentArgs {
      bundle.classLoader = IssuerClientIdFragmentArgs::class.java.classLoader
      val __apiVmRef : String?
      if (bundle.containsKey("api_vm_ref")) {
        __apiVmRef = bundle.getString("api_vm_ref")
      } else {
        // Thrown only when the key is absent. A key that is present with a null value yields a
        // null apiVmRef.
        throw IllegalArgumentException("Required argument \"api_vm_ref\" is missing and does not have an android:defaultValue")
      }
      val __enrollmentMode : Int
      if (bundle.containsKey("enrollmentMode")) {
        __enrollmentMode = bundle.getInt("enrollmentMode")
      } else  {
        // A missing enrollmentMode reads as 0, the same as an explicit 0.
        __enrollmentMode = 0
      }
      return IssuerClientIdFragmentArgs(__apiVmRef, __enrollmentMode)
    }
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IssuerClientIdFragmentArgs) return false
    if (apiVmRef != other.apiVmRef) return false
    if (enrollmentMode != other.enrollmentMode) return false
    return true
  }
  /**
   * Example: apiVmRef "a" (hash 97) and enrollmentMode 2 give 31 times 97 plus 2, which is 3009.
   */
  override fun hashCode(): Int{
    var result = apiVmRef?.hashCode()?:0
    result = 31 * result + enrollmentMode
    return result
  }
  override fun toString(): String{
    return "IssuerClientIdFragmentArgs(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode)"
  }
}
