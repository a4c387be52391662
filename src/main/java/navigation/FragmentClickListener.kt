/*
 * Handles clicks on one listener class by switching on an integer type code. Code 1 cancels the
 * authentication fragment's view model and finishes its feature. Any other code navigates the
 * welcoming fragment to the permission screen.
 */
package navigation

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import fr.welvivik.whitelabel.authenticationfeature.presentation.AuthenticationFragment
import fr.welvivik.whitelabel.enrollmentfeature.presentation.WelcomingFragment
import fr.welvivik.whitelabel.enrollmentfeature.presentation.WelcomingToPermissionDirections
import logging.navigateTo

class FragmentClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The target must match the type code, or the cast below throws ClassCastException.
        when (type) {
            CLICK_DISABLE_PAYIN -> (target as AuthenticationFragment).apply {
                // The view model is cancelled before the feature finishes.
                apiViewModel.cancel()
                finishFeature()
            }
            else -> (target as WelcomingFragment).apply {
                // Any type other than 1, for example 0, ends up here, and target must then be a
                // WelcomingFragment.
                val controller = NavHostFragment.findNavController(this)
                // vmRef is passed as the navigation argument to the permission destination.
                controller.navigateTo(WelcomingToPermissionDirections(vmRef))
            }
        }
    }

    companion object {
        const val CLICK_DISABLE_PAYIN = 1
    }
}
