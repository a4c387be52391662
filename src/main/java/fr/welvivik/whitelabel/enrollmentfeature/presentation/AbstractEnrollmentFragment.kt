/*
 * Base class for the enrollment screens. It gives each subclass two view models, both built from
 * the fragment's arguments bundle: a data view model shared with the hosting activity, and an API
 * view model scoped to this fragment. Logging goes through the enrollment tag delegate.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.viewmodel.DataViewModelFactory
import androidx.viewbinding.ViewBinding
import feature.ui.BaseFeatureFragment
import fr.welvivik.whitelabel.enrollmentfeature.viewmodel.EnrollmentApiViewModel
import fr.welvivik.whitelabel.enrollmentfeature.viewmodel.EnrollmentDataViewModel
import fr.welvivik.whitelabel.enrollmentfeature.viewmodel.getApiViewModelFactoryProvider
import app.enrollment.feature.EnrollmentTag

abstract class AbstractEnrollmentFragment<T : ViewBinding> : BaseFeatureFragment<T>() {

    override val logger by EnrollmentTag()

    /**
     * Scoped to the activity, so every enrollment fragment in that activity sees the same
     * instance. The factory, and so requireArguments, runs only when the store has no instance
     * yet. A missing "data_vm_persist_keep" key reads as false.
     */
    val dataViewModel: EnrollmentDataViewModel by activityViewModels { DataViewModelFactory(requireArguments().getBoolean("data_vm_persist_keep")) }

    // The factory provider is resolved once; the view model reference comes from the fragment arguments
    val  apiViewModel: EnrollmentApiViewModel by getApiViewModelFactoryProvider().let { factoryProvider ->
        viewModels<EnrollmentApiViewModel> {
            // A missing "api_vm_ref" key gives null, which is passed on unchanged.
            factoryProvider(requireArguments().getString("api_vm_ref"))
        }
    }
}
