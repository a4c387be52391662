package fr.welvivik.whitelabel.cardactivationfeature.api

import app.cardparams.CardIdParams
import app.cardparams.CardSelectionParams
import com.cab.cabpay.R
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import fr.welvivik.whitelabel.cardactivationfeature.viewmodel.CardActivationDataViewModel
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory

/**
 * Input is CardSelectionParams and output is CardIdParams, going by the type arguments.
 */
class CardActivationFeature : FeatureNavigator<CardSelectionParams, CardIdParams>() {
    override fun register(listener: FeatureEventForwarder) {
        // No events are listened to by this feature
    }

    /**
     * lazy creates the view model on the first createFeatureApi call and returns the same instance
     * on every later call.
     */
    private val viewModelProvider = lazy { DataViewModelFactory(true).create(CardActivationDataViewModel::class.java) }

    /**
     * Return the Feature providing Activation APIs
     */
    override fun createFeatureApi(): BaseDataViewModel {
        return viewModelProvider.value
    }

    override val shouldPersistData: Boolean
        get() = false

    override val enterAnimation: Int
        get() = R.id.cardActivationGraph
    override val exitAnimation: Int
        get() = R.navigation.antelopwhitelabel_cardactivationfeature_navigation
}
