/*
 * Listens to wallet lifecycle events for the settings feature and reacts only to a settings
 * update. It builds a notification from the feature's update title and description strings and the
 * view model's logger. It then reports that notification as an event to the feature's event
 * forwarder.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import android.content.Context

import com.cab.cabpay.R

import app.featureevent.FeatureEventForwarder
import wallet.callback.WalletLifecycleListener
import fr.welvivik.whitelabel.core.wallet.vo.LockReason
import notification.NotificationContent

class SettingsNotificationListener(
    val listener: FeatureEventForwarder,
    val viewModel: SettingsDataViewModel
) : WalletLifecycleListener {

    /**
     * Strings are resolved with the context passed to this call. Each update builds and reports a
     * fresh notification, with nothing merging repeated updates.
     */
    override fun onSettingsUpdated(context: Context) {
        val title = context.getString(R.string.antelopwhitelabel_settingsfeature_notification_title_settings_update)
        val description = context.getString(R.string.antelopwhitelabel_settingsfeature_notification_description_settings_update)
        val notification = NotificationContent(viewModel.logger, title, description)
        listener.reportEvent(
            CardTermsAndConditionsArgs(
                context = context,
                notialert = notification
            )
        )
    }

    /**
     * No-op, as are the loaded, locked, unlocked, refreshed, deleted, logout, counters, cards,
     * credentials-reset and EMV callbacks below.
     */
    override fun onWalletInitialized(context: Context) = Unit

    override fun onWalletLoaded(context: Context) = Unit

    override fun onWalletLocked(context: Context, lockReason: LockReason?) = Unit

    override fun onWalletUnlocked(context: Context) = Unit

    override fun onWalletRefreshed(context: Context) = Unit

    override fun onWalletDeleted(context: Context) = Unit

    override fun onLogout(context: Context) = Unit

    override fun onCountersUpdated(context: Context) = Unit

    override fun onCardsUpdated(context: Context) = Unit

    override fun onCustomerCredentialsReset(context: Context) = Unit

    override fun onEmvApplicationCredentialsUpdated(context: Context) = Unit
}
