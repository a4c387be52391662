/*
 * Rebuilds the phone-number screen's arguments from a navigation Bundle. fromBundle requires
 * api_vm_ref, uses a default for each other absent key, and returns the values as a data class.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PhoneNumberFragmentArgs(
    val apiVmRef: String?,
    val enrollmentMode: Int,
    val activationCode: String?,
    val activationId: String?,
    val issuerClientId: String?,
    val settingsProfile: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneNumberFragmentArgs {
            // The class loader is set before any read, so any unparcelling the reads trigger uses
            // this class's loader.
            bundle.classLoader = PhoneNumberFragmentArgs::class.java.classLoader

            // Only the key's presence is checked, so a key holding null passes and yields a null
            // apiVmRef.
            if (!bundle.containsKey("api_vm_ref")) {
                throw IllegalArgumentException("Required argument \"api_vm_ref\" is missing and does not have an android:defaultValue")
            }

            val apiVmRef = bundle.getString("api_vm_ref")
            // A missing enrollmentMode becomes 0, so a Bundle holding only api_vm_ref yields mode
            // 0 and four null strings.
            val enrollmentMode = if (bundle.containsKey("enrollmentMode")) {
                bundle.getInt("enrollmentMode")
            } else {
                0
            }

            // A present key holding null and an absent key both give null here.
            val activationCode = if (bundle.containsKey("activationCode")) {
                bundle.getString("activationCode")
            } else {
                null
            }

            val activationId = if (bundle.containsKey("activationId")) {
                bundle.getString("activationId")
            } else {
                null
            }

            val issuerClientId = if (bundle.containsKey("issuerClientId")) {
                bundle.getString("issuerClientId")
            } else {
                null
            }

            val settingsProfile = if (bundle.containsKey("settingsProfile")) {
                bundle.getString("settingsProfile")
            } else {
                null
            }

            return PhoneNumberFragmentArgs(
                apiVmRef,
                enrollmentMode,
                activationCode,
                activationId,
                issuerClientId,
                settingsProfile
            )
        }
    }
}
