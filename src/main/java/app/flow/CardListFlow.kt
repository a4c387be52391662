/*
 * Turns card-list feature events into calls on functions supplied by the creator, one for each
 * target feature: token management, authentication, enrollment, virtual card number, secure
 * display, card detail, payment and activation. Authentication, payment and enrollment pass the
 * caller's callback through, so their results reach the card list. The other routes pass null, so
 * nothing comes back through this class. Some routes log at debug level before forwarding, and the
 * others forward without logging.
 */
package app.flow

import app.auth.credentials.CredentialsCallback
import app.auth.credentials.AuthenticationSession
import app.cardactivation.CardActivationCallback
import app.cardactivation.CardActivationRequest
import app.carddetail.CardDetailCallback
import app.carddetail.CardDetailRequest
import app.display.ExitListener
import app.display.CardSecureDisplayProvider
import app.enrollment.CardEnrollmentCallback
import app.exit2.VirtualCardNumberRequest
import app.payment.PaymentCallback
import app.payment.PaymentRequest
import app.token.CardTokenManagementCallback
import app.token.CardTokenManagementRequest

import cardlist.FeatureCallbacks

import dispatcher.DispatcherLoggerProvider

import fr.welvivik.whitelabel.core.utils.Level

class CardListFlow(
    private val cardTokenManagementFeatureRequired: (CardTokenManagementRequest, CardTokenManagementCallback?) -> Unit,
    private val authenticationFeatureRequired: (AuthenticationSession, CredentialsCallback) -> Unit,
    private val cardEnrollmentFeatureRequired: (CardEnrollmentCallback) -> Unit,
    private val virtualCardNumberFeatureRequired: (VirtualCardNumberRequest, app.exit2.ExitListener?) -> Unit,
    private val cardSecureDisplayFeatureRequired: (CardSecureDisplayProvider, ExitListener?) -> Unit,
    private val cardDetailFeatureRequired: (CardDetailRequest, CardDetailCallback?) -> Unit,
    private val paymentFeatureRequired: (PaymentRequest, PaymentCallback) -> Unit,
    private val cardActivationFeatureRequired: (CardActivationRequest, CardActivationCallback?) -> Unit
) : FeatureCallbacks {
    companion object {
        private val TAG = CardListFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onVirtualCardNumberRequired(virtualCardNumberRequest: VirtualCardNumberRequest) {
        this.logger.log(Level.DEBUG, TAG, "CardListFeatureApi - onVirtualCardNumberRequired")
        // The virtual card number feature receives no exit listener from this route.
        this.virtualCardNumberFeatureRequired(virtualCardNumberRequest, null)
    }

    override fun onAuthenticationRequired(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback) {
        this.logger.log(Level.DEBUG, TAG, "CardListFeatureApi - onAuthenticationRequired")
        // The card list's own callback is handed on, so credentials or a cancellation reach it
        // directly rather than through this flow.
        this.authenticationFeatureRequired(authenticationRequest, authenticationCallback)
    }

    override fun onCardSelected(paymentRequest: PaymentRequest, paymentCallback: PaymentCallback) {
        // Selecting a card starts payment, and this route writes no log entry.
        this.paymentFeatureRequired(paymentRequest, paymentCallback)
    }

    override fun onCardEnrollmentRequired(cardEnrollmentCallback: CardEnrollmentCallback) {
        this.logger.log(Level.DEBUG, TAG, "CardListFeatureApi - onCardEnrollmentRequired")
        // Enrollment takes only the callback; no request object is involved.
        this.cardEnrollmentFeatureRequired(cardEnrollmentCallback)
    }

    override fun onErrorReported(cardDetailRequest: CardDetailRequest) {
        // A reported error opens card detail for the request, with no callback.
        this.cardDetailFeatureRequired(cardDetailRequest, null)
    }

    override fun onCardUpdated(cardActivationRequest: CardActivationRequest) {
        // An updated card is sent to activation without a callback.
        this.cardActivationFeatureRequired(cardActivationRequest, null)
    }

    override fun onCardAdded(cardTokenManagementRequest: CardTokenManagementRequest) {
        // A newly added card goes to token management without a callback.
        this.cardTokenManagementFeatureRequired(cardTokenManagementRequest, null)
    }

    override fun onCardSecureDisplayRequired(cardSecureDisplayRequest: CardSecureDisplayProvider) {
        this.logger.log(Level.DEBUG, TAG, "CardListFeatureApi - onCardSecureDisplayRequired")
        this.cardSecureDisplayFeatureRequired(cardSecureDisplayRequest, null)
    }
}
