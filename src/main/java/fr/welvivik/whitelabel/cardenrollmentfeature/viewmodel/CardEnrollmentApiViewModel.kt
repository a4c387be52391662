/*
 * Wraps a card enrollment API in a view model that can report success to it, and supplies a
 * factory provider that builds that view model for any reference.
 */
package fr.welvivik.whitelabel.cardenrollmentfeature.viewmodel

import app.cardenrollment.CardEnrollmentApi
import feature.cardenrollment.CardEnrollmentNameHolder
import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory

class CardEnrollmentApiViewModel(api: CardEnrollmentApi) : BaseApiViewModel<CardEnrollmentApi>(api) {

    override val tag = "CardEnrollmentApiViewModel"

    override val logger by CardEnrollmentNameHolder()

    /**
     * Forwards success straight to the wrapped api's onSuccess and returns its result.
     */
    fun notifySuccess() = api.onSuccess()

}

// Maps a reference to a factory that builds a CardEnrollmentApiViewModel for the given api
fun getApiViewModelFactoryProvider(): (String?) -> BaseApiViewModelFactory<*> = { ref ->
    object : BaseApiViewModelFactory<CardEnrollmentApi>(ref) {

        // The reference reaches only the factory constructor; the view model is built from the api
        // alone.
        override fun createViewModel(api: CardEnrollmentApi): BaseApiViewModel<CardEnrollmentApi> {
            return CardEnrollmentApiViewModel(api)
        }
    }
}
