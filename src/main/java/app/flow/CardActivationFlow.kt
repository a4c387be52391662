/*
 * Wraps an optional card activation callback and a logger supplied by the dispatcher provider
 * under the CardSelectionParams type.
 */
package app.flow

import app.cardactivation.CardActivationCallback
import app.cardparams.CardSelectionParams

import dispatcher.DispatcherLoggerProvider

class CardActivationFlow(
    private val callback: CardActivationCallback?
) : CardSelectionParams {
    companion object {
        private val TAG = CardActivationFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()
}
