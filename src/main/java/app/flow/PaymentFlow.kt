/*
 * Receives authentication requests from the payment feature, acting as its authentication result
 * listener. Each request is logged at debug level and then forwarded, session and credentials
 * callback together, to a caller-supplied function.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.payment.PaymentCallback
import app.payment2.AuthenticationResultListener
import fr.welvivik.whitelabel.core.utils.Level

class PaymentFlow(
    private val callback: PaymentCallback?,
    private val authenticationFeatureRequired: (AuthenticationSession, CredentialsCallback) -> Unit
) : AuthenticationResultListener {

    companion object {
        private val tag = PaymentFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onAuthenticationResult(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback
    ) {
        logger.log(Level.DEBUG, tag, "PaymentFeatureApi - onAuthenticationRequired")
        // The credentials callback goes along so the authentication step can answer the payment
        // feature directly; this class holds no state about the result.
        authenticationFeatureRequired(authenticationRequest, authenticationCallback)
    }

}
