/*
 * Asks the dispatcher activity's view model to dispatch again, with no extras, each time the nav
 * host's child back stack becomes empty after a change.
 */
package fr.welvivik.whitelabel.dispatcher.presentation

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

class BackStackEmptyListener(private val navHostFragment: NavHostFragment, private val activity: DispatcherActivity) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (navHostFragment.childFragmentManager.backStackEntryCount == 0) {
            activity.viewModel.dispatch(activity, null)
        }
    }
}
