/*
 * Plugs the splash screen into feature navigation, with one view model serving both as the feature
 * API and as the target of wallet notifications. register wraps the event forwarder and that view
 * model in a SplashScreenWalletListener and hands it to the wallet notification gateway.
 * createFeatureApi returns the same view model.
 */
package fr.welvivik.whitelabel.splashscreenfeature.api

import androidx.biometric.a0_2
import com.cab.cabpay.R
import splashapi.DashboardNavigator
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import fr.welvivik.whitelabel.core.wallet.callback.WalletNotificationCallbackGateway
import fr.welvivik.whitelabel.splashscreenfeature.viewmodel.SplashScreenDataViewModel
import fr.welvivik.whitelabel.splashscreenfeature.viewmodel.SplashScreenWalletListener
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory

class SplashScreenFeature : FeatureNavigator<DashboardNavigator, a0_2>() {

    /**
     * Built on first access only, so register and createFeatureApi work on the same
     * instance.
     */
    private val viewModel by lazy {
        DataViewModelFactory(keep = true).create(SplashScreenDataViewModel::class.java)
    }

    // Forwards wallet notifications to the given listener through the view model
    override fun register(listener: FeatureEventForwarder) {
        val viewModel = viewModel as SplashScreenDataViewModel
        // Each call builds a fresh gateway and a fresh listener, so calling register twice
        // registers a second listener wrapping the same view model.
        WalletNotificationCallbackGateway().registerNotificationListener(
            SplashScreenWalletListener(listener, viewModel),
        )
    }

    override fun getEnterAnimation(): Int = R.id.splashScreenGraph

    override fun getExitAnimation(): Int = R.navigation.antelopwhitelabel_splashscreenfeature_navigation

    override fun createFeatureApi(): BaseDataViewModel = viewModel

    override fun shouldPersistData(): Boolean = false
}
