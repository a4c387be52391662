/*
 * Declares the callbacks a host implements, on top of ApiClient, for requests that a feature
 * raises about cards, authentication, enrollment, payment and errors. Every method returns Unit.
 * Where an answer is needed, the host gives it through the callback object that comes with the
 * request, such as the credentials callback for a session or the payment callback for a selected
 * card.
 */
package cardlist

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.display.CardSecureDisplayProvider
import app.exit2.VirtualCardNumberRequest
import dispatcher.notification.ApiClient
import app.cardactivation.CardActivationRequest
import app.carddetail.CardDetailRequest
import app.enrollment.CardEnrollmentCallback
import app.token.CardTokenManagementRequest
import app.payment.PaymentCallback
import app.payment.PaymentRequest

interface FeatureCallbacks : ApiClient {

    fun onAuthenticationRequired(session: AuthenticationSession, authenticationCallback: CredentialsCallback)

    fun onCardSecureDisplayRequired(displayProvider: CardSecureDisplayProvider)

    fun onCardUpdated(transactionDetails: CardActivationRequest)

    fun onCardAdded(tokenManagement: CardTokenManagementRequest)

    fun onCardEnrollmentRequired(enrollmentCallback: CardEnrollmentCallback)

    fun onVirtualCardNumberRequired(cardList: VirtualCardNumberRequest)

    fun onCardSelected(paymentRequest: PaymentRequest, paymentCallback: PaymentCallback)

    fun onErrorReported(errorDetails: CardDetailRequest)
}
