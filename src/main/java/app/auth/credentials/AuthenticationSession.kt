/*
 * Contract for one authentication session: start and cancel drive its run, while the getters
 * supply the context, optional texts and optional allowed methods.
 */
package app.auth.credentials

import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType

interface AuthenticationSession {

    //session lifecycle
    fun start()
    fun cancel()

    //data
    fun getContext(): AuthenticationContext
    fun getTitle(): String?
    fun getSubtitle(): String?
    fun getConfirmationTitle(): String?
    fun getAllowedMethods(): List<AuthenticationMethodType>?

}
