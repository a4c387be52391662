/*
 * Builds the factory for activity-shared view models by passing the fragment's "api_vm_ref"
 * argument to a caller-supplied lookup.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import feature.ui.BaseFeatureFragment
import app.viewmodel.BaseApiViewModelFactory

internal class SharedApiViewModelFactoryProvider(
    private val factoryProvider: (vmRef: String?) -> BaseApiViewModelFactory<*>,
    private val fragment: BaseFeatureFragment<ViewBinding>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireArguments throws without an arguments bundle; an absent key gives null, which the
        // lookup must accept.
        val vmRef = fragment.requireArguments().getString("api_vm_ref")
        return factoryProvider.invoke(vmRef)
    }
}
