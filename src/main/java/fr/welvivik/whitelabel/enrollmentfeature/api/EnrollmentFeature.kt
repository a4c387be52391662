/*
 * Enrollment feature navigator that lazily builds one EnrollmentDataViewModel through
 * DataViewModelFactory(true) and returns it as its feature API; it registers no event listener and
 * asks for no data persistence.
 */
package fr.welvivik.whitelabel.enrollmentfeature.api

import androidx.biometric.a0_2
import app.auth.view.AuthenticationView
import app.feature.FeatureNavigator
import app.featureevent.FeatureEventForwarder
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataViewModelFactory
import com.cab.cabpay.R
import fr.welvivik.whitelabel.enrollmentfeature.viewmodel.EnrollmentDataViewModel

class EnrollmentFeature: FeatureNavigator<AuthenticationView, a0_2>() {
    /**
     * Through lazy, the factory runs on the first createFeatureApi call, and later calls return
     * that same instance.
     */
    private val viewModelLazy = lazy {
        DataViewModelFactory(true)
            .create(EnrollmentDataViewModel::class.java)
    }

    override fun createFeatureApi(): BaseDataViewModel = viewModelLazy.value
    override fun register(listener: FeatureEventForwarder) { }
    override fun getEnterAnimation(): Int = R.id.enrollmentGraph

    override fun getExitAnimation(): Int = R.navigation.antelopwhitelabel_enrollmentfeature_navigation

    override fun shouldPersistData(): Boolean = false
}
