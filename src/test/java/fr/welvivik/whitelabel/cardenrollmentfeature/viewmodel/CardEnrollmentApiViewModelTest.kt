/*
 * Registers a CardEnrollmentFlow around a counting callback, gets CardEnrollmentApiViewModel from
 * the feature's factory provider with the same reference, and checks that notifySuccess reaches
 * the callback once.
 */
package fr.welvivik.whitelabel.cardenrollmentfeature.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import app.enrollment.CardEnrollmentCallback
import app.flow.CardEnrollmentFlow
import app.viewmodel.ApiViewModelRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardEnrollmentApiViewModelTest {

    /** A card enrolled on the card form reaches the callback the card list gave the flow. */
    @Test
    fun aSuccessfulEnrollmentReachesTheCallerOfTheFeature() {
        var successes = 0
        // This key must match the reference given to the provider below.
        ApiViewModelRegistry.instances["card-enrollment"] =
            CardEnrollmentFlow(object : CardEnrollmentCallback { override fun onSuccess() { successes++ } })
        val viewModel = getApiViewModelFactoryProvider()("card-enrollment")
            .create(ViewModel::class.java) as CardEnrollmentApiViewModel

        viewModel.notifySuccess()

        // Exactly one call per notifySuccess.
        assertEquals(1, successes)
    }
}
