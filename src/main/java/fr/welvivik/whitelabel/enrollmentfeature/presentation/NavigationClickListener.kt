/*
 * One click listener class serves two screens, chosen by type: 0 opens manual activation-code
 * entry from the scan screen, and any other value finishes the splash screen's activity.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import feature.ui.BaseFeatureFragment
import fr.welvivik.whitelabel.splashscreenfeature.presentation.SplashScreenFragment
import logging.navigateTo

class NavigationClickListener(
    private val fragment: BaseFeatureFragment<*>,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // If type 0 is paired with any other fragment, this cast throws
                // ClassCastException. The scan fragment's vmRef is forwarded to the next screen.
                val scanFragment = fragment as ActivationCodeScanFragment
                val controller = NavHostFragment.findNavController(scanFragment)
                controller.navigateTo(ActivationCodeScanToManualEntryDirections(scanFragment.vmRef))
            }
            else -> {
                val splashFragment = fragment as SplashScreenFragment
                splashFragment.requireActivity().finish()
            }
        }
    }
}
