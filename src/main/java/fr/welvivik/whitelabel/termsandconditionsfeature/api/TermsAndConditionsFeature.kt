/*
 * Plugs the terms and conditions screen into the feature navigation framework and exposes one
 * TermsAndConditionsDataViewModel as its feature API. It registers nothing with the event
 * forwarder and reports that no data should be persisted.
 */
package fr.welvivik.whitelabel.termsandconditionsfeature.api

import androidx.biometric.a0_2
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory
import callbacks.FeatureListener
import com.cab.cabpay.R
import fr.welvivik.whitelabel.termsandconditionsfeature.viewmodel.TermsAndConditionsDataViewModel

class TermsAndConditionsFeature : FeatureNavigator<FeatureListener, a0_2>() {

    /**
     * Because of lazy, the factory runs only on the first createFeatureApi call, and every later
     * call returns that same instance.
     */
    private val viewModelLazy = lazy { DataViewModelFactory(true).create(TermsAndConditionsDataViewModel::class.java) }

    override fun register(listener: FeatureEventForwarder) {}

    override fun shouldPersistData(): Boolean = false

    override fun getExitAnimation(): Int {
        return R.navigation.antelopwhitelabel_termsandconditionsfeature_navigation
    }

    override fun getEnterAnimation(): Int {
        return R.id.termsAndConditionsGraph
    }

    override fun createFeatureApi(): BaseDataViewModel {
        return viewModelLazy.value
    }
}
