package cardlist

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.display.CardSecureDisplayProvider
import app.exit2.VirtualCardNumberRequest
import dispatcher.notification.ApiClient
import app.cardactivation.CardActivationRequest
import carddetails.CardDetailRequest
import enrollment.CardEnrollmentCallback
import tokens.CardTokenManagementRequest
import payments.PaymentCallback
import app.payment.PaymentRequest

/**
 * Adds eight callbacks on top of ApiClient. Every implementer must handle all of them, because
 * none has a default body.
 */
interface FeatureCallbacks : ApiClient {

    fun onAuthenticationStarted(session: AuthenticationSession, authenticationCallback: CredentialsCallback)

    fun onTransactionCompleted(displayProvider: CardSecureDisplayProvider)

    fun onTransactionUpdated(transactionDetails: CardActivationRequest)

    fun onCardAdded(tokenManagement: CardTokenManagementRequest)

    fun onCardRemoved(enrollmentCallback: CardEnrollmentCallback)

    fun onCardListUpdated(cardList: VirtualCardNumberRequest)

    /**
     * This is the only callback that takes two arguments: the request and the callback to report
     * the payment to.
     */
    fun onCardSelected(paymentRequest: PaymentRequest, paymentCallback: PaymentCallback)

    fun onErrorReported(errorDetails: CardDetailRequest)
}
