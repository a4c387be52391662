/*
 * States of a digital card detail screen. Only Loaded carries data, in mutable fields that start
 * null. Loading and Refreshing are classes rather than objects, so each instance is distinct and
 * should be tested with is, not equality.
 */
package cardlist2

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.error2.BaseError

sealed class DigitalCardDetailState() {

    class Loaded : DigitalCardDetailState() {
        var cardDetails: AuthenticationSession? = null
        var cardAction: CredentialsCallback? = null
    }

    class Loading : DigitalCardDetailState()

    class Error(val error: BaseError) : DigitalCardDetailState()

    object Idle : DigitalCardDetailState()

    class Refreshing : DigitalCardDetailState()
}
