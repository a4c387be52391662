/*
 * Checks how AuthenticationRelay forwards connection events to two optional listeners. Session
 * updates, credential requests, authentication errors and success go to authListener. Request
 * start and failure, and a cancelled local authentication, go to operationCallback. Events that
 * arrive before either listener is set must be dropped without throwing. Each stub listener
 * appends a short line to events, so the final list shows both which callback ran and in what
 * order.
 */
package wallet.callback

import activation.ActivationError
import app.database.callbacks.WalletSession
import fr.welvivik.sdk.AsyncRequestType
import fr.welvivik.sdk.WelvivikErrorCode
import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType
import fr.welvivik.sdk.authentication.CustomerCredentialsRequiredReason
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The connection's listener: authentication outcomes go to the repository's credentials callback,
 * wallet operations to the operation callback a settings or payment request sets.
 */
class AuthenticationRelayTest {

    /**
     * Shared by both stubs, so one list records the order across listeners.
     */
    private val events = mutableListOf<String>()

    private val auth = object : AuthenticationListener {
        override fun onAuthSucceeded() { events += "auth ok" }
        override fun onCredentialsRequired(reason: CustomerCredentialsRequiredReason, error: ActivationError?) {
            events += "credentials $reason ${error?.code}"
        }
        override fun onAuthStateChanged(session: WalletSession) { events += "session" }
        override fun onAuthFailed(error: ActivationError?) { events += "auth failed ${error?.code}" }
    }

    private val operation = object : FlowListener {
        override fun onFlowCancelled() { events += "cancelled" }
        // onFlowCompleted records nothing, so this test would not notice a call to it.
        override fun onFlowCompleted() {}
        override fun onRequestFailed(requestType: AsyncRequestType, error: ActivationError) {
            events += "failed $requestType ${error.code}"
        }
        override fun onRequestStarted(requestType: AsyncRequestType) { events += "started $requestType" }
    }

    @Test
    fun eachEventReachesItsListenerAndNothingReachesAnUnsetOne() {
        val relay = AuthenticationRelay()
        // No listeners yet, so these calls must neither throw nor record anything.
        relay.onSessionUpdated(WalletSession())
        relay.onAsyncRequestStarted(AsyncRequestType.ChangeCredentials)
        assertEquals(emptyList<String>(), events)

        relay.authListener = auth
        relay.operationCallback = operation
        relay.onSessionUpdated(WalletSession())
        relay.onCredentialsRequired(CustomerCredentialsRequiredReason.NotSet, null)
        // The error reaches onAuthFailed, and its code prints as WalletLocked.
        relay.onAuthenticationError(ActivationError(WelvivikErrorCode.WalletLocked))
        relay.onAsyncRequestStarted(AsyncRequestType.ActivateAuthenticationMethod)
        relay.onAsyncRequestError(AsyncRequestType.CheckCredentials, ActivationError(WelvivikErrorCode.CustomerCredentialsInvalid))
        // A cancelled biometric prompt must reach the operation callback as onFlowCancelled, not
        // the authentication listener.
        relay.onLocalAuthenticationCancelled(CustomerAuthenticationMethodType.DeviceBiometric)
        relay.onAuthenticationSuccess()

        assertEquals(
            listOf(
                "session",
                "credentials NotSet null",
                "auth failed WalletLocked",
                "started ActivateAuthenticationMethod",
                "failed CheckCredentials CustomerCredentialsInvalid",
                "cancelled",
                "auth ok",
            ),
            events
        )
    }
}
