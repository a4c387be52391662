/*
 * Returns the hosting activity's view model store, so fragments of that activity share these view
 * models.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class SharedApiViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke() = fragment.requireActivity().viewModelStore
}
