/*
 * Returns a provider that, for each feature info value, builds a view model factory that turns an
 * API client into a CardDetailApiViewModel.
 */
package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import app.cards.CardRouter
import dispatcher.notification.ApiClient
import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory

fun getApiViewModelFactoryProvider(): (String?) -> BaseApiViewModelFactory<*> {
    // Each call creates a new factory object and passes the feature info, which may be null, to
    // the base factory constructor.
    return { featureInfo ->
        object : BaseApiViewModelFactory<ApiClient>(featureInfo) {
            override fun createViewModel(api: ApiClient): BaseApiViewModel<*> {
                // The cast requires the client to implement CardRouter; any other client makes
                // this line throw ClassCastException.
                return CardDetailApiViewModel(api as CardRouter)
            }
        }
    }
}
