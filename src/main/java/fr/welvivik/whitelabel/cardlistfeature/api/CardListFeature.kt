/*
 * Wires the card-list feature into feature navigation. It builds one CardListDataViewModel through
 * a DataViewModelFactory and hands it out as the feature api. On register, it connects the
 * transaction and wallet notification gateways to listeners, and the wallet listener gets both the
 * event forwarder and that same view model. shouldPersistData reports false.
 */
package fr.welvivik.whitelabel.cardlistfeature.api

import androidx.biometric.a0_2
import cardlist.CardListCallbacks
import cardlist.FeatureCallbacks
import com.cab.cabpay.R
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import fr.welvivik.whitelabel.cardlistfeature.viewmodel.CardListDataViewModel
import fr.welvivik.whitelabel.cardlistfeature.viewmodel.CardListWalletListener
import fr.welvivik.whitelabel.core.wallet.callback.TransactionCallbackGateway
import fr.welvivik.whitelabel.core.wallet.callback.WalletNotificationCallbackGateway
import app.viewmodel.DataViewModelFactory

class CardListFeature : FeatureNavigator<FeatureCallbacks, a0_2>() {

    /**
     * Created on first access, so register and createFeatureApi share one instance.
     */
    private val viewModel by lazy {
        val viewModelFactory = DataViewModelFactory(true)
        val viewModelClass = CardListDataViewModel::class.java
        viewModelFactory.create(viewModelClass)
    }

    override fun register(listener: FeatureEventForwarder) {
        TransactionCallbackGateway().registerNotificationListener(CardListCallbacks(this))
        WalletNotificationCallbackGateway().registerNotificationListener(
            CardListWalletListener(listener, viewModel)
        )
    }

    override fun createFeatureApi(): CardListDataViewModel = viewModel

    override fun getEnterAnimation(): Int = R.id.cardListGraph

    override fun getExitAnimation(): Int = R.navigation.antelopwhitelabel_cardlistfeature_navigation

    override fun shouldPersistData(): Boolean = false

}
