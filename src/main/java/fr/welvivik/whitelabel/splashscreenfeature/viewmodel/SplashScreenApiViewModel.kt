package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.viewmodel.BaseApiViewModel
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct
import feature.splashscreen.SplashScreenNameHolder
import logging.BaseLogger
import splashapi.DashboardNavigator

/**
 * Splash-screen view model over DashboardNavigator. It adds only logging and uses the class simple
 * name as its notification tag.
 */
internal class SplashScreenApiViewModel(
    api: DashboardNavigator,
) : BaseApiViewModel<DashboardNavigator>(api) {

    override val tag: String get() = logTag

    override val logger: BaseLogger by SplashScreenNameHolder()
    val logTag: String = SplashScreenApiViewModel::class.java.simpleName

    /**
     * Opens the dashboard with the products the wallet offers.
     */
    fun prepareDashboard(availableProducts: List<WalletProduct>) {
        api.onDashboardRequired(availableProducts)
    }

    /**
     * Tells the application that the wallet has to be enrolled first.
     */
    fun notifyEnrollmentRequired() {
        api.onEnrollmentRequired()
    }

    /**
     * Asks the application to authenticate the user; the outcome is logged before it reaches the
     * callback.
     */
    fun requestAuthentication(authenticationRequest: AuthenticationSession, callback: CredentialsCallback) {
        api.onAuthenticationRequired(authenticationRequest, ApiCredentialsCallback(this, callback))
    }
}
