/*
 * Supplies a function that takes an optional card id and builds a factory whose createViewModel
 * wraps the given CardSelectionParams in a CardActivationApiViewModel.
 */
package fr.welvivik.whitelabel.cardactivationfeature.viewmodel

import app.cardparams.CardSelectionParams
import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory

fun getApiViewModelFactoryProvider(): Function1<String?, BaseApiViewModelFactory<*>> {
    // Each call builds a new factory, passing cardId, possibly null, to the base constructor.
    return { cardId ->
        object : BaseApiViewModelFactory<CardSelectionParams>(cardId) {
            override fun createViewModel(api: CardSelectionParams): BaseApiViewModel<*> {
                return CardActivationApiViewModel(api)
            }
        }
    }
}
