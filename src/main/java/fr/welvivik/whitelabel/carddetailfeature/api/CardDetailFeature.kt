/*
 * Exposes the card detail feature to the feature navigator. It registers no event listeners and
 * serves a lazily created CardDetailDataViewModel as the feature API. It also reports that its
 * data should not be persisted.
 */
package fr.welvivik.whitelabel.carddetailfeature.api

import app.cards.CardArgs
import app.cards.CardRouter
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import app.viewmodel.DataViewModelFactory
import com.cab.cabpay.R
import fr.welvivik.whitelabel.carddetailfeature.viewmodel.CardDetailDataViewModel

class CardDetailFeature : FeatureNavigator<CardRouter, CardArgs>() {

    /**
     * The view model is built on first access through createFeatureApi, so later calls on this
     * instance return the same view model.
     */
    private val viewModel by lazy {
        DataViewModelFactory(true).create(CardDetailDataViewModel::class.java)
    }
    override fun register(listener: FeatureEventForwarder) = Unit

    override fun createFeatureApi() = viewModel
    override fun getEnterAnimation() = R.id.cardDetailGraph
    override fun getExitAnimation() = R.navigation.antelopwhitelabel_carddetailfeature_navigation
    override fun shouldPersistData() = false
}
