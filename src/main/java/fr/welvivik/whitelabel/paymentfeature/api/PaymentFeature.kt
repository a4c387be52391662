/*
 * Plugs the payment flow into the generic feature navigator. Registering wraps this navigator and
 * the given event forwarder in a PaymentEventHandler and attaches it to a new
 * TransactionCallbackGateway. The feature API is a PaymentDataViewModel, created on first use and
 * reused after that. The remaining overrides return resource ids for the navigator's animation
 * hooks and ask for the feature's data to persist.
 */
package fr.welvivik.whitelabel.paymentfeature.api

import com.cab.cabpay.R

import app.viewmodel.DataViewModelFactory
import app.payment2.AuthenticationRequestParams
import app.payment2.AuthenticationResultListener
import app.payment2.PaymentEventHandler
import app.featureevent.FeatureEventForwarder
import app.feature.FeatureNavigator

import fr.welvivik.whitelabel.core.wallet.callback.TransactionCallbackGateway
import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentDataViewModel

public class PaymentFeature : FeatureNavigator<AuthenticationResultListener, AuthenticationRequestParams>() {
    /**
     * The lazy delegate builds the view model on the first call to createFeatureApi, so later
     * calls return the same instance.
     */
    private val viewModelLazy by lazy {
        DataViewModelFactory(true).create(PaymentDataViewModel::class.java)
    }

    override fun register(listener: FeatureEventForwarder) {
        TransactionCallbackGateway().registerNotificationListener(PaymentEventHandler(this, listener))
    }

    override fun getEnterAnimation(): Int {
        return R.id.paymentGraph
    }

    override fun getExitAnimation(): Int {
        return R.navigation.antelopwhitelabel_paymentfeature_navigation
    }

    override fun shouldPersistData(): Boolean {
        return true
    }

    override fun createFeatureApi(): PaymentDataViewModel {
        return viewModelLazy as PaymentDataViewModel
    }
}
