/*
 * View contract, also an ApiClient, that takes an event listener and can be dismissed.
 */
package app.auth.view

import dispatcher.notification.ApiClient
import app.event.AuthenticationEvent

interface AuthenticationView : ApiClient {
    fun setListener(eventListener: AuthenticationEvent)
    fun dismiss()
}
