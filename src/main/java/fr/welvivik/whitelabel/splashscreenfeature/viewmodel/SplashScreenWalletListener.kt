/*
 * Turns a handful of wallet lifecycle callbacks into splash screen notifications. For lock,
 * unlock, logout and deletion, each handler reads a localized title and description from the
 * Context it is given, and passes both with the view model to
 * SplashScreenDataViewModel.createWalletAccessor. The handler then sends the result to the event
 * forwarder through reportEvent. The other callbacks have empty bodies, so those events produce no
 * notification. No state is kept between calls, so each event is handled on its own.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import android.content.Context
import app.featureevent.FeatureEventForwarder
import com.cab.cabpay.R
import fr.welvivik.whitelabel.core.wallet.vo.LockReason
import wallet.callback.WalletLifecycleListener

/**
 * Every notification built here goes to notificationSink, and the same viewModel instance is
 * attached to each one.
 */
internal class SplashScreenWalletListener(
    private val notificationSink: FeatureEventForwarder,
    private val viewModel: SplashScreenDataViewModel
) : WalletLifecycleListener {

    override fun onWalletLoaded(context: Context) {
        // nothing
    }

    override fun onWalletInitialized(context: Context) {
        // nothing
    }

    override fun onWalletLocked(context: Context, reason: LockReason?) {

        val title = context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_title_wallet_locked)

        // The reason is nullable. A null reason, or any reason other than EligibilityLost and
        // MaxAttempt, falls through to else and gets the generic other-reason text. For example,
        // MaxAttempt selects the too-many-wrong-authentication text.
        val description = when (reason) {
            LockReason.EligibilityLost -> context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_description_wallet_locked_eligibility_lost)
            LockReason.MaxAttempt -> context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_description_wallet_locked_too_many_wrong_authentication)
            else -> context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_description_wallet_locked_other_reason)
        }

        // The title is the same for every lock reason; only the description changes with the
        // reason.
        notificationSink.reportEvent(SplashScreenDataViewModel.createWalletAccessor(viewModel, context, title, description))
    }

    override fun onWalletUnlocked(context: Context) {

        val title = context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_title_wallet_unlocked)

        val description = context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_description_wallet_unlocked)

        notificationSink.reportEvent(SplashScreenDataViewModel.createWalletAccessor(viewModel, context, title, description))
    }

    override fun onLogout(context: Context) {

        val title = context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_title_wallet_logout)

        val description = context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_description_wallet_logout)

        notificationSink.reportEvent(SplashScreenDataViewModel.createWalletAccessor(viewModel, context, title, description))
    }

    override fun onWalletRefreshed(context: Context) {
        // nothing
    }

    /**
     * Deletion follows the same title, description and reportEvent sequence as unlock and logout,
     * using its own pair of strings.
     */
    override fun onWalletDeleted(context: Context) {

        val title = context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_title_wallet_deleted)

        val description = context.getString(R.string.antelopwhitelabel_splashscreenfeature_notification_description_wallet_deleted)

        notificationSink.reportEvent(SplashScreenDataViewModel.createWalletAccessor(viewModel, context, title, description))
    }

    override fun onCardsUpdated(context: Context) {
        // nothing
    }

    override fun onCountersUpdated(context: Context) {
        // nothing
    }

    override fun onSettingsUpdated(context: Context) {
        // nothing
    }

    override fun onEmvApplicationCredentialsUpdated(context: Context) {
        // nothing
    }

    override fun onCustomerCredentialsReset(context: Context) {
        // nothing
    }

}
