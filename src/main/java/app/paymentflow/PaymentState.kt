package app.paymentflow

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.error2.BaseError

/**
 * Idle and InProgress are singletons; every other state carries its own payload.
 */
sealed class PaymentState {
    object Idle : PaymentState()
    /**
     * Keeps the session together with the callback that answers it.
     */
    class AuthenticationRequired(
        val authenticationRequest: AuthenticationSession,
        val authenticationCallback: CredentialsCallback
    ) : PaymentState()

    class DetailsReady(val paymentDetails: PaymentDetails) : PaymentState()
    class Failed(val error: BaseError) : PaymentState()
    object InProgress : PaymentState()
}
