/*
 * Exposes the app-supplied AuthenticationResultListener to the payment flow by forwarding a
 * session and callback to it, with the callback wrapped in SynchronousAuthCallback.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.payment2.AuthenticationResultListener
import app.payment3.PaymentTag
import app.viewmodel.BaseApiViewModel

class PaymentApiViewModel(
    api: AuthenticationResultListener,
) : BaseApiViewModel<AuthenticationResultListener>(api) {

    override val tag: String = "PaymentApiViewModel"

    override val logger by PaymentTag()

    /**
     * Hands the transaction's authentication to the app, which answers through the callback.
     */
    fun requestAuthentication(session: AuthenticationSession, callback: CredentialsCallback) {
        // The wrapper logs each result with this view model's tag and logger before the caller's
        // callback sees it.
        api.onAuthenticationResult(session, SynchronousAuthCallback(this, callback))
    }
}
