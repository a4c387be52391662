/*
 * Supplies a function that, given an optional API key, builds a view-model factory whose created
 * view models are CardListApiViewModel instances wrapping the supplied ApiClient.
 */
@file:JvmName("CardListApiViewModelKt")

package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import dispatcher.notification.ApiClient
import app.viewmodel.BaseApiViewModel
import cardlist.FeatureCallbacks
import app.viewmodel.BaseApiViewModelFactory

fun getApiViewModelFactoryProvider(): (String?) -> BaseApiViewModelFactory<*> =
    { apiKey -> object : BaseApiViewModelFactory<ApiClient>(apiKey) {
        override fun createViewModel(api: ApiClient): BaseApiViewModel<*> {
            // The client must also implement FeatureCallbacks, or this cast throws
            // ClassCastException when the factory creates the view model.
            return CardListApiViewModel(api as FeatureCallbacks)
        }
    }
}
