/*
 * Plugs the authentication flow into the feature navigation by handing out an
 * AuthenticationDataViewModel as its feature API. The view model is built once, on first access,
 * and every later createFeatureApi call returns that same instance. The feature keeps no persisted
 * data and registers for no feature events.
 */
package fr.welvivik.whitelabel.authenticationfeature.api

import app.auth.dialog.AuthenticationArguments
import app.auth.dialog.AuthenticationDialogListener
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory
import com.cab.cabpay.R
import fr.welvivik.whitelabel.authenticationfeature.viewmodel.AuthenticationDataViewModel

public class AuthenticationFeature
    : FeatureNavigator<AuthenticationDialogListener, AuthenticationArguments>() {
    // Lazy, so the factory runs only when createFeatureApi is first called.
    private val viewModel: AuthenticationDataViewModel by lazy {
        DataViewModelFactory(true).create(AuthenticationDataViewModel::class.java) as AuthenticationDataViewModel
    }

    override fun shouldPersistData(): Boolean = false

    override fun register(listener: FeatureEventForwarder) {
        // no event to register for
    }

    override fun createFeatureApi(): BaseDataViewModel = viewModel

    override fun getEnterAnimation(): Int = R.id.authenticationGraph

    override fun getExitAnimation(): Int = R.navigation.antelopwhitelabel_authenticationfeature_navigation
}
