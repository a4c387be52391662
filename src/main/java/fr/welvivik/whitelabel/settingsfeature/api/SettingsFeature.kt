/*
 * Connects the settings feature to the feature framework. One lazily built view model does two
 * jobs. `createFeatureApi` hands it out as the feature API, and `register` gives it wallet
 * notifications. Either call may come first, and both share the same instance.
 */
package fr.welvivik.whitelabel.settingsfeature.api

import androidx.biometric.a0_2

import com.cab.cabpay.R

import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory
import fr.welvivik.whitelabel.core.wallet.callback.WalletNotificationCallbackGateway
import fr.welvivik.whitelabel.settingsfeature.viewmodel.SettingsDataViewModel
import fr.welvivik.whitelabel.settingsfeature.viewmodel.SettingsNotificationListener
import settings.SettingsFeatureApi

class SettingsFeature : FeatureNavigator<SettingsFeatureApi, a0_2>() {

    /**
     * Built on first access from either method, and Kotlin's default lazy lock means only one
     * instance is ever created.
     */
    val viewModel: BaseDataViewModel by lazy {
        DataViewModelFactory(true).create(SettingsDataViewModel::class.java)
    }

    override fun register(listener: FeatureEventForwarder) {
        // The cast holds because the lazy block always creates a `SettingsDataViewModel`.
        val settingsViewModel = viewModel as SettingsDataViewModel
        WalletNotificationCallbackGateway().registerNotificationListener(
            SettingsNotificationListener(listener, settingsViewModel),
        )
    }

    override fun createFeatureApi(): BaseDataViewModel {
        return viewModel
    }

    override fun getEnterAnimation(): Int {
        return R.id.settingsGraph
    }

    override fun getExitAnimation(): Int {
        return R.navigation.antelopwhitelabel_settingsfeature_navigation
    }

    override fun shouldPersistData(): Boolean {
        return false
    }
}
