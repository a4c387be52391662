/*
 * Runs a card enrollment screen: when the feature starts, it asks the data view model to enroll
 * the card and watches the returned LiveData. An empty result reports success through the API view
 * model and closes the feature, an error result shows a fatal error, and a loading result is
 * logged as a cancel and closes the feature. Both view models are built from fragment arguments.
 */
package fr.welvivik.whitelabel.cardenrollmentfeature.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.cab.cabpay.R
import layout.bindings.simple.RootViewBinding
import app.viewmodel.DataViewModelFactory
import fr.welvivik.whitelabel.cardenrollmentfeature.viewmodel.CardEnrollmentApiViewModel
import fr.welvivik.whitelabel.cardenrollmentfeature.viewmodel.CardEnrollmentDataViewModel
import fr.welvivik.whitelabel.cardenrollmentfeature.viewmodel.getApiViewModelFactoryProvider
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import feature.cardenrollment.CardEnrollmentNameHolder
import screen.state.ScreenState
import androidx.viewbinding.ViewBinding
import java.util.Objects

class CardEnrollmentFragment : WalletFragment<ViewBinding>() {

    /**
     * requireArguments() throws if the fragment was created without arguments, so
     * "data_vm_persist_keep" must be supplied before first access.
     */
    private val dataViewModel: CardEnrollmentDataViewModel by viewModels(factoryProducer = { DataViewModelFactory(requireArguments().getBoolean("data_vm_persist_keep")) })
    /**
     * The "api_vm_ref" string may be null when absent; it is passed as-is to the factory returned
     * by the provider.
     */
    private val apiViewModel: CardEnrollmentApiViewModel by viewModels(factoryProducer = { getApiViewModelFactoryProvider()(requireArguments().getString(
        "api_vm_ref")) })

    override val logger by CardEnrollmentNameHolder()
    override val logTag: String = "CardEnrollmentFragment"

    private var resultLiveData: MutableLiveData<*>? = null

    override fun getViewModel(): WalletDataViewModel {
        return dataViewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(
            R.layout.antelopwhitelabel_cardenrollmentfeature_main,
            container,
            false,
        )
        // Throws NullPointerException with message "rootView" if inflation returned null.
        Objects.requireNonNull(rootView, "rootView")
        // The cast fails if the layout's root is not a ConstraintLayout.
        return RootViewBinding(rootView as ConstraintLayout)
    }

    override fun onFeatureStart() {
        super.onFeatureStart()

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // The enrollment is started and observed only once per fragment instance
        if (resultLiveData == null) {
            // The stored reference below makes later onFeatureStart calls on this instance skip
            // both enrolling and observing.
            val localResultLiveData = dataViewModel.enrollCard(requireContext())
            localResultLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ScreenState.Empty -> {
                        logger.log(Level.DEBUG, logTag, "CardEnrollmentResult - success")
                        apiViewModel.notifySuccess()
                        finishFeature()
                    }

                    is ScreenState.ErrorState -> {
                        logger.log(Level.DEBUG, logTag, "CardEnrollmentResult - error")
                        displayFatalError(result.error)
                    }

                    is ScreenState.Loading -> {
                        // A Loading value is treated as a user cancel: nothing is reported to the
                        // API view model before finishing.
                        logger.log(Level.DEBUG, logTag, "CardEnrollmentResult - cancel")
                        finishFeature()
                    }
                }
            }
            resultLiveData = localResultLiveData as MutableLiveData<*>
        }
    }
}
