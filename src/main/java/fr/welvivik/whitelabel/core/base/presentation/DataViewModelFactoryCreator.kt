/*
 * Creates a DataViewModelFactory configured by the fragment's "data_vm_persist_keep" argument.
 */
package fr.welvivik.whitelabel.core.base.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import feature.ui.BaseFeatureFragment
import app.viewmodel.DataViewModelFactory

internal class DataViewModelFactoryCreator(
    private val fragment: BaseFeatureFragment<ViewBinding>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // getBoolean returns false when the key is absent; requireArguments throws if no arguments
        // bundle was set.
        val needsKeep = fragment.requireArguments().getBoolean("data_vm_persist_keep")
        return DataViewModelFactory(needsKeep)
    }
}
