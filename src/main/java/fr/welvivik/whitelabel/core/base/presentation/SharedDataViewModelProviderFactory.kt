/*
 * Returns the hosting activity's default view model factory; requireActivity throws if the
 * fragment is detached.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class SharedDataViewModelProviderFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
