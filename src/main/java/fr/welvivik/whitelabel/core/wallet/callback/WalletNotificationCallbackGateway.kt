/*
 * Relays wallet service events to every registered WalletLifecycleListener, newest registration
 * first. Listeners live in one list held by the companion object, so every gateway instance
 * dispatches to the same set. Each handler walks a snapshot of that list, and most are
 * @Synchronized so events reaching one instance are delivered one at a time. Lock events translate
 * the SDK's WalletLockReason into the module's LockReason before forwarding.
 */
package fr.welvivik.whitelabel.core.wallet.callback

import android.content.Context

import app.wallet.WalletEventListener

import wallet.callback.WalletLifecycleListener

import f9.CredentialInfo

import fr.welvivik.sdk.WalletLockReason
import fr.welvivik.whitelabel.core.wallet.vo.LockReason

import java.util.Date

/**
 * Internal listener to the wallet notification service.<br>
 * Its only purpose is to catch notifications from the service and call the registered public listeners.<br>
 * They will be called in LIFO order compared to other registered listeners.
 */
internal class WalletNotificationCallbackGateway : WalletEventListener {
    /**
     * Registers a user-defined listener to wallet notifications.<br>
     * Added listeners execute in LIFO order.<br>
     * @param walletNotificationListener Listener
     */
    fun registerNotificationListener(walletNotificationListener: WalletLifecycleListener) {
        // Inserting at index 0 gives LIFO dispatch: registering A then B calls B before A.
        // Registering the same listener twice makes it receive each event twice.
        notificationListeners.add(0, walletNotificationListener)
    }

    /**
     * Unregisters a user-defined listener to wallet notifications.<br>
     * @param walletNotificationListener Listener
     */
    fun unregisterNotificationListener(walletNotificationListener: WalletLifecycleListener) {
        // remove drops only the first equal entry, which is the most recently added copy when a
        // listener was registered more than once; an unknown listener leaves the list unchanged.
        notificationListeners.remove(walletNotificationListener)
    }

    /**
     * The lock is this instance, not the shared companion list, so it serialises events per
     * gateway object.
     */
    @Synchronized
    override fun onCardsUpdated(context: Context) {
        // toList copies the listeners first, so a listener that registers or unregisters inside
        // its callback changes only later events, not this loop.
        notificationListeners.toList().forEach {
            it.onCardsUpdated(context)
        }
    }

    @Synchronized
    override fun onCountersUpdated(context: Context) {
        notificationListeners.toList().forEach {
            it.onCountersUpdated(context)
        }
    }

    @Synchronized
    override fun onCustomerCredentialsReset(context: Context) {
        notificationListeners.toList().forEach {
            it.onCustomerCredentialsReset(context)
        }
    }

    @Synchronized
    override fun onEmvApplicationActivationRequired(
            context: Context,
            applicationId: String,
            credentialsInfo: List<CredentialInfo>
    ) {
        notificationListeners.toList().forEach {
            it.onWalletRefreshed(context)
        }
    }

    @Synchronized
    override fun onEmvApplicationCredentialsUpdated(context: Context) {
        notificationListeners.toList().forEach {
            it.onEmvApplicationCredentialsUpdated(context)
        }
    }

    @Synchronized
    override fun onLogout(context: Context) {
        notificationListeners.toList().forEach {
            it.onLogout(context)
        }
    }

    override fun onLostEligibility(context: Context) {
        notificationListeners.toList().forEach {
            // Loss of eligibility reaches listeners as a lock with reason EligibilityLost rather
            // than through a callback of its own.
            it.onWalletLocked(context, LockReason.EligibilityLost)
        }
    }

    @Synchronized
    override fun onSettingsUpdated(context: Context) {
        notificationListeners.toList().forEach {
            it.onSettingsUpdated(context)
        }
    }

    @Synchronized
    override fun onSunsetScheduled(context: Context, date: Date) {
        notificationListeners.toList().forEach {
            it.onWalletInitialized(context)
        }
    }

    @Synchronized
    override fun onWalletDeleted(context: Context) {
        notificationListeners.toList().forEach {
            it.onWalletDeleted(context)
        }
    }

    @Synchronized
    override fun onWalletLoaded(context: Context) {
        notificationListeners.toList().forEach {
            it.onWalletLoaded(context)
        }
    }

    @Synchronized
    override fun onWalletLocked(context: Context, lockReason: WalletLockReason) {
        // As an expression with no else branch, this when must cover every WalletLockReason case,
        // so a new SDK reason needs its own LockReason mapping here before this compiles.
        val reason = when (lockReason) {
            WalletLockReason.FraudulentUseSuspected -> LockReason.Fraud
            WalletLockReason.StopService -> LockReason.Stop
            WalletLockReason.StrongestCvmAttemptCountExceeded -> LockReason.MaxAttempt
            WalletLockReason.OtherReason -> LockReason.Other
        }
        notificationListeners.toList().forEach {
            it.onWalletLocked(context, reason)
        }
    }

    @Synchronized
    override fun onWalletUnlocked(context: Context) {
        notificationListeners.toList().forEach {
            it.onWalletUnlocked(context)
        }
    }

    /**
     * Being in the companion object, these listeners outlive any single gateway and are shared by
     * all instances.
     */
    companion object {
        /**
         * List of all registered wallet notification listeners.
         */
        @Volatile
        private var notificationListeners: MutableList<WalletLifecycleListener> = ArrayList()
    }

}
