package fr.welvivik.whitelabel.cardenrollmentfeature.api

import androidx.biometric.a0_2
import com.cab.cabpay.R
import app.cardenrollment.CardEnrollmentApi
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import fr.welvivik.whitelabel.cardenrollmentfeature.viewmodel.CardEnrollmentDataViewModel
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory

/**
 * Card enrollment feature.
 *
 * This class extends [FeatureNavigator] to provide the navigation graph and the data ViewModel
 * of the card enrollment feature.
 */
class CardEnrollmentFeature : FeatureNavigator<CardEnrollmentApi, a0_2>() {

    /**
     * Lazily initialized ViewModel for handling card enrollment operations.
     * Created using [DataViewModelFactory].
     */
    private val viewModel: CardEnrollmentDataViewModel by lazy {
        // Built once, on first access; with the flag set, that construction removes other
        // features' data.
        DataViewModelFactory(true).create(CardEnrollmentDataViewModel::class.java)
    }

    /**
     * Returns the feature's data ViewModel.
     * @inheritDoc
     */
    override fun createFeatureApi(): BaseDataViewModel {
        // Returns the same instance on every call, because the backing property is lazy.
        return viewModel
    }

    /**
     * Registers no event listeners for the card enrollment feature.
     * @inheritDoc
     */
    override fun register(listener: FeatureEventForwarder) {
        // There is no event to listen for the card enrollment feature
    }

    /**
     * @return The resource ID of the card enrollment graph
     * @inheritDoc
     */
    override fun getEnterAnimation(): Int {
        return R.id.cardEnrollmentGraph
    }

    /**
     * @return The navigation resource of the card enrollment feature
     * @inheritDoc
     */
    override fun getExitAnimation(): Int {
        return R.navigation.antelopwhitelabel_cardenrollmentfeature_navigation
    }

    /**
     * Indicates whether feature data should persist.
     *
     * @return always false for this feature
     * @inheritDoc
     */
    override fun shouldPersistData(): Boolean {
        return false
    }
}
