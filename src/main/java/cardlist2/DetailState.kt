/*
 * States of a card detail screen, as seen through a BaseError for Error. Only Loaded carries data;
 * its session and callback are mutable, start null and can be set after the state is built.
 */
package cardlist2

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.error2.BaseError

sealed class DetailState {

    class Loaded : DetailState() {
        var cardDetails: AuthenticationSession? = null
        var cardAction: CredentialsCallback? = null
    }

    object Loading : DetailState()

    class Error(val error: BaseError) : DetailState()

    object Idle : DetailState()

    object Refreshing : DetailState()
}
