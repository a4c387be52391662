/*
 * Reads back, on the destination side, the seven values that ActionIssuerClientIdToInitialization
 * and ActionPermissionToInitialization write. fromBundle checks each key with containsKey before
 * reading it: a missing api_vm_ref throws, a missing enrollmentMode becomes 0, and any other
 * missing string becomes null. The built object keeps no reference to the Bundle. Its equals and
 * hashCode cover all seven fields, so two reads of equal bundles give equal objects.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

class InitializationFragmentArgs(
  val apiVmRef: String?,
  val enrollmentMode: Int,
  val phoneNumber: String?,
  val activationId: String?,
  val activationCode: String?,
  val issuerClientId: String?,
  val settingsProfile: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InitializationFragmentArgs {
      // Set before any read, because containsKey is the first call that makes the Bundle read its
      // contents.
      bundle.classLoader = InitializationFragmentArgs::class.java.classLoader
      // Only this key is mandatory. The check enforces that the key is present, not that its value
      // is non-null.
      val __apiVmRef : String?
      if (bundle.containsKey("api_vm_ref")) {
        __apiVmRef = bundle.getString("api_vm_ref")
      } else {
        throw IllegalArgumentException("Required argument \"api_vm_ref\" is missing and does not have an android:defaultValue")
      }
      val __enrollmentMode : Int
      if (bundle.containsKey("enrollmentMode")) {
        // getInt matches the putInt that both writing actions use for this key.
        __enrollmentMode = bundle.getInt("enrollmentMode")
      } else  {
        // 0 is the fallback for an absent key. A Bundle that stores 0 explicitly reads the same
        // way, so the two cases cannot be told apart afterwards.
        __enrollmentMode = 0
      }
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
      } else  {
        // An absent string key becomes null, the same value a writer produces when it passes null.
        __phoneNumber = null
      }
      val __activationId : String?
      if (bundle.containsKey("activationId")) {
        __activationId = bundle.getString("activationId")
      } else  {
        __activationId = null
      }
      val __activationCode : String?
      if (bundle.containsKey("activationCode")) {
        __activationCode = bundle.getString("activationCode")
      } else  {
        __activationCode = null
      }
      val __issuerClientId : String?
      if (bundle.containsKey("issuerClientId")) {
        __issuerClientId = bundle.getString("issuerClientId")
      } else  {
        __issuerClientId = null
      }
      val __settingsProfile : String?
      if (bundle.containsKey("settingsProfile")) {
        __settingsProfile = bundle.getString("settingsProfile")
      } else  {
        __settingsProfile = null
      }
      // The five String? values are positional; swapping any two would compile and silently mix up
      // fields.
      return InitializationFragmentArgs(__apiVmRef, __enrollmentMode, __phoneNumber, __activationId, __activationCode, __issuerClientId, __settingsProfile)
    }
  }
  override fun toString(): String{
    return "InitializationFragmentArgs(apiVmRef=$apiVmRef, enrollmentMode=$enrollmentMode, phoneNumber=$phoneNumber, activationId=$activationId, activationCode=$activationCode, issuerClientId=$issuerClientId, settingsProfile=$settingsProfile)"
  }
  /**
   * Equality does not depend on how the values arrived: an absent enrollmentMode and an explicit 0
   * produce equal objects.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InitializationFragmentArgs) return false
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
   * Example: with apiVmRef null, enrollmentMode 1, issuerClientId "a" (hash 97) and the rest null,
   * the steps give 1, 31, 961, 29791, then 923618, then 28632158.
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
