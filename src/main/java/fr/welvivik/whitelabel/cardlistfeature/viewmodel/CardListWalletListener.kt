/*
 * Listens to wallet lifecycle callbacks and, only when the wallet is refreshed or its cards are
 * updated, asks the card list view model to build a cards-update notification and reports it
 * through the event forwarder. Every other callback does nothing.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import android.content.Context
import app.featureevent.FeatureEventForwarder
import fr.welvivik.whitelabel.core.wallet.vo.LockReason
import wallet.callback.WalletLifecycleListener

class CardListWalletListener(
    private val listener: FeatureEventForwarder,
    private val viewModel: CardListDataViewModel
) : WalletLifecycleListener {

    /**
     * These lifecycle callbacks produce no event; only onWalletRefreshed and onCardsUpdated report
     * anything.
     */
    override fun onWalletInitialized(p0: Context) {
    }

    override fun onWalletLoaded(p0: Context) {
    }

    override fun onWalletUnlocked(p0: Context) {
    }

    override fun onWalletLocked(p0: Context, p1: LockReason?) {
    }

    override fun onWalletRefreshed(p0: Context) {
        // The notification is built with the callback's own context, so each event reflects the
        // card data at that moment.
        listener.reportEvent(viewModel.buildCardsUpdateNotification(p0))
    }

    override fun onWalletDeleted(p0: Context) {
    }

    override fun onCardsUpdated(p0: Context) {
        listener.reportEvent(viewModel.buildCardsUpdateNotification(p0))
    }

    override fun onCountersUpdated(p0: Context) {
    }

    override fun onSettingsUpdated(p0: Context) {
    }

    override fun onEmvApplicationCredentialsUpdated(p0: Context) {
    }

    override fun onCustomerCredentialsReset(p0: Context) {
    }

    override fun onLogout(p0: Context) {
    }
}
