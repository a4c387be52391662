/*
 * Handles taps on one dashboard menu entry: an unchecked entry gets checked, and the fragment's
 * view model is asked to switch to that component's feature.
 */
package fr.welvivik.whitelabel.dispatcher.presentation

import android.view.MenuItem
import fr.welvivik.whitelabel.dispatcher.featuredelegate.DashboardComponent

class DashboardMenuItemListener(
    private val fragment: DashboardFragment,
    private val component: DashboardComponent
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (!item.isChecked) {
            item.isChecked = true
            // The check state and the current feature are separate, so an unchecked item whose
            // feature is already current only gets checked.
            if (fragment.currentFeatureName != component.featureBundleName) {
                fragment.currentFeatureName = component.featureBundleName
                fragment.viewModel.selectFeature(
                    fragment.requireContext(),
                    component.featureBundleName,
                    fragment.supportedDashboardComponents,
                    false
                )
            }
            return true
        }
        // An already-checked item leaves the click unconsumed and triggers nothing.
        return false
    }
}
