/*
 * Serves as the terms and conditions feature listener. It holds the optional authentication event
 * given at construction and a logger, and overrides no methods.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.event.AuthenticationEvent
import callbacks.FeatureListener

class TermsAndConditionsFlow(
    private val callback: AuthenticationEvent?
) : FeatureListener {

    companion object {
        private val tag = TermsAndConditionsFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()
}
