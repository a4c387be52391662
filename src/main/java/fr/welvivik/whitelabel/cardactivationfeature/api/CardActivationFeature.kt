/*
 * Plugs card activation into the feature navigation framework, taking CardSelectionParams in and
 * CardIdParams out. Its API is one CardActivationDataViewModel, built lazily and reused.
 */
package fr.welvivik.whitelabel.cardactivationfeature.api

import app.cardparams.CardIdParams
import app.cardparams.CardSelectionParams
import com.cab.cabpay.R
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import fr.welvivik.whitelabel.cardactivationfeature.viewmodel.CardActivationDataViewModel
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory

class CardActivationFeature : FeatureNavigator<CardSelectionParams, CardIdParams>() {
    override fun register(listener: FeatureEventForwarder) {
        // No events are listened to by this feature
    }

    /**
     * lazy runs the factory once, on the first createFeatureApi call; every later call returns
     * that same instance.
     */
    private val viewModelProvider = lazy { DataViewModelFactory(true).create(CardActivationDataViewModel::class.java) }

    /**
     * Return the Feature providing Activation APIs
     */
    override fun createFeatureApi(): BaseDataViewModel {
        return viewModelProvider.value
    }

    /**
     * Returns false, so this feature asks not to keep its data.
     */
    override fun shouldPersistData(): Boolean = false

    override fun getEnterAnimation(): Int = R.id.cardActivationGraph
    override fun getExitAnimation(): Int = R.navigation.antelopwhitelabel_cardactivationfeature_navigation
}
