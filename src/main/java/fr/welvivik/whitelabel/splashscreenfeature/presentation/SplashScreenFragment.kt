/*
 * Drives the splash screen: on feature start it asks the data view model for wallet access and
 * reacts to each authentication state. A dismissed state leads to a products request whose result
 * goes to AvailableProductsObserver, which either prepares the dashboard through apiViewModel or
 * calls back into showError. Idle and authenticating states are handed to apiViewModel, while a
 * failure swaps the loading container for the error panel. Both view models are built from
 * fragment arguments, so those arguments must be set before either is first read.
 */
package fr.welvivik.whitelabel.splashscreenfeature.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.cab.cabpay.R
import databinding.AntelopwhitelabelSplashscreenfeatureMainBinding
import app.error2.BaseError
import app.viewmodel.DataViewModelFactory
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import fr.welvivik.whitelabel.splashscreenfeature.viewmodel.SplashScreenApiViewModel
import fr.welvivik.whitelabel.splashscreenfeature.viewmodel.SplashScreenDataViewModel
import fr.welvivik.whitelabel.splashscreenfeature.viewmodel.getApiViewModelFactoryProvider
import feature.splashscreen.SplashScreenNameHolder
import wallet.result.AuthenticationState

internal class SplashScreenFragment : WalletFragment<ViewBinding>() {

    override val logger by SplashScreenNameHolder()

    override val logTag = "SplashScreenFragment"

    /**
     * Created lazily on first access; requireArguments throws if the fragment has no arguments,
     * and the persist flag reads as false when its key is absent.
     */
    private val dataViewModel: SplashScreenDataViewModel by viewModels {
        DataViewModelFactory(requireArguments().getBoolean("data_vm_persist_keep"))
    }
    override fun getViewModel(): SplashScreenDataViewModel = dataViewModel

    /**
     * Left public so AvailableProductsObserver can reach it; the factory is picked by the
     * api_vm_ref argument, which is null if that key is absent.
     */
    val apiViewModel: SplashScreenApiViewModel by viewModels {
        getApiViewModelFactoryProvider()(requireArguments().getString("api_vm_ref"))
    }

    private val availableProductsObserver: AvailableProductsObserver = AvailableProductsObserver(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = AntelopwhitelabelSplashscreenfeatureMainBinding.inflate(inflater,
            container,
            false)
        return binding
    }

    override fun onFeatureStart() {
        super.onFeatureStart()
        // Runs again on each start and retry tap, starting a fresh accessWallet call; the observer
        // of the previous call is removed first, and observers drop when the view is destroyed.
        this.dataViewModel
            .accessWallet(this.requireContext(), null, null)
            .also { it.removeObservers(this.viewLifecycleOwner) }
            .observe(this.viewLifecycleOwner)
            { result ->
                when {
                    // Only the dismissed state goes on to load products, and every such load
                    // reuses the single shared products observer.
                    result is AuthenticationState.Dismissed -> {
                        this.dataViewModel
                            .getAvailableProducts(this.context)
                            .observe(this.viewLifecycleOwner, this.availableProductsObserver)

                    }
                    result is AuthenticationState.Idle        -> { this.apiViewModel.notifyEnrollmentRequired() }
                    result is AuthenticationState.Authenticating -> { this.apiViewModel.requestAuthentication(result.authenticationRequest, result.authenticationCallback) }
                    result is AuthenticationState.Failed   -> { this.showError(result.error) }
                    // A cancelled authentication leaves the screen unchanged, with no error panel
                    // and no retry button.
                    result is AuthenticationState.Cancelled  -> { }
                }
            }
    }

    /**
     * Hides the loading container, shows the error panel and wires its button to rerun
     * onFeatureStart as a retry; each cast assumes createBinding produced the splash binding.
     */
    fun showError(error: BaseError) {
        this.logger.log(Level.DEBUG, this.logTag, "displayError")
        (this.binding as AntelopwhitelabelSplashscreenfeatureMainBinding).containerLoadingSplash.visibility = View.GONE
        (this.binding as AntelopwhitelabelSplashscreenfeatureMainBinding).error.root.visibility = View.VISIBLE
        // Falls back to the generic description when the error carries none
        (this.binding as AntelopwhitelabelSplashscreenfeatureMainBinding).error.errorSubtitle.text =
            this.getString(error.detail ?: R.string.antelopwhitelabel_core_error_description_other)
        (this.binding as AntelopwhitelabelSplashscreenfeatureMainBinding).error.errorButton.text =
            this.getString(R.string.antelopwhitelabel_splashscreenfeature_button_error)
        (this.binding as AntelopwhitelabelSplashscreenfeatureMainBinding).error.errorButton.setOnClickListener { this.onFeatureStart() }
    }

}
