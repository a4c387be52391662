package splashapi

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import dispatcher.notification.ApiClient
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct

/**
 * The splash feature's API: where the app goes after the splash screen (authentication, dashboard or enrollment).
 */
interface DashboardNavigator : ApiClient {
    fun onAuthenticationRequired(authenticationRequest: AuthenticationSession, authenticationCallback: CredentialsCallback)
    fun onDashboardRequired(availableProducts: List<WalletProduct>)
    fun onEnrollmentRequired()
}
