/*
 * Translates the splash screen's three possible outcomes into navigation by calling one of three
 * caller-supplied functions. Authentication gets a session and a credentials callback, enrollment
 * gets no arguments, and the dashboard gets the list of available wallet products. Each outcome is
 * logged at debug level before its function runs. The splash screen decides which outcome occurs;
 * this class does not.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import splashapi.DashboardNavigator
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct

class SplashScreenFlow(
    private val authenticationFeatureRequired: (AuthenticationSession, CredentialsCallback) -> Unit,
    private val enrollmentFeatureRequired: () -> Unit,
    private val dashboardRequired: (List<WalletProduct>) -> Unit
) : DashboardNavigator {

    companion object {
        private val tag = SplashScreenFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onAuthenticationRequired(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback
    ) {
        logger.log(Level.DEBUG, tag, "SplashScreenFeatureApi - onAuthenticationRequired")
        authenticationFeatureRequired(authenticationRequest, authenticationCallback)
    }

    override fun onDashboardRequired(availableProducts: List<WalletProduct>) {
        logger.log(Level.DEBUG, tag, "SplashScreenFeatureApi - onDashboardRequired")
        // The product list is passed on without filtering; an empty list is forwarded as is.
        dashboardRequired(availableProducts)
    }

    override fun onEnrollmentRequired() {
        logger.log(Level.DEBUG, tag, "SplashScreenFeatureApi - onEnrollmentRequired")
        enrollmentFeatureRequired()
    }
}
