/*
 * Turns enrollment view events into navigation by calling functions injected by the caller.
 * Dismissing the view leads to the splash screen step. Registering a listener hands that event
 * object to the terms and conditions step.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.event.AuthenticationEvent
import app.auth.view.AuthenticationView
import fr.welvivik.whitelabel.core.utils.Level

class EnrollmentFlow(
        private val splashScreenFeatureRequired: () -> Unit,
        private val termsAndConditionsFeatureRequired: (AuthenticationEvent) -> Unit
) : AuthenticationView {

    companion object {
        private val tag = EnrollmentFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun dismiss() {
        logger.log(Level.DEBUG, tag, "EnrollmentFeatureApi - onSuccess")
        splashScreenFeatureRequired.invoke()
    }

    /**
     * Nothing is stored despite the setter-like name; the event is passed straight on to the terms
     * function.
     */
    override fun setListener(termsAndConditionsCallback: AuthenticationEvent) {
        logger.log(Level.DEBUG, tag, "EnrollmentFeatureApi - requestTermsAndConditions")
        termsAndConditionsFeatureRequired(termsAndConditionsCallback)
    }

}
