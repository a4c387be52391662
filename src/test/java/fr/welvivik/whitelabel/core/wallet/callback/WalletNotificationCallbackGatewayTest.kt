/*
 * Registers recording listeners through separate WalletNotificationCallbackGateway instances and
 * sends events through yet another one, so the listeners live in state shared by all instances
 * rather than per object. Each listener appends its name and the event to a list, which shows both
 * the delivery order and the LockReason each SDK lock reason becomes. After each test, every
 * listener made by the helper is unregistered so that none carries into the next test.
 */
package fr.welvivik.whitelabel.core.wallet.callback

import android.content.Context
import org.robolectric.RuntimeEnvironment
import fr.welvivik.sdk.WalletLockReason
import fr.welvivik.whitelabel.core.wallet.vo.LockReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import wallet.callback.WalletLifecycleListener

/**
 * The wallet's event dispatcher falls back to this gateway (WalletSessionHolder), which hands lock,
 * unlock, logout and delete events to the app's listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletNotificationCallbackGatewayTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every listener built by listener(), collected so unregister can remove it.
     */
    private val registered = mutableListOf<WalletLifecycleListener>()

    /**
     * Implements every callback, so any unexpected event shows up in the list as an extra entry.
     */
    private fun listener(name: String, events: MutableList<String>) = object : WalletLifecycleListener {
        override fun onWalletInitialized(context: Context) { events += "$name initialized" }
        // The reason is written in its string form, which gives names such as MaxAttempt in the
        // expected lists.
        override fun onWalletLocked(context: Context, reason: LockReason?) { events += "$name locked $reason" }
        override fun onWalletRefreshed(context: Context) { events += "$name refreshed" }
        override fun onCardsUpdated(context: Context) { events += "$name cards" }
        override fun onCountersUpdated(context: Context) { events += "$name counters" }
        override fun onCustomerCredentialsReset(context: Context) { events += "$name reset" }
        override fun onEmvApplicationCredentialsUpdated(context: Context) { events += "$name emv" }
        override fun onLogout(context: Context) { events += "$name logout" }
        override fun onSettingsUpdated(context: Context) { events += "$name settings" }
        override fun onWalletDeleted(context: Context) { events += "$name deleted" }
        override fun onWalletLoaded(context: Context) { events += "$name loaded" }
        override fun onWalletUnlocked(context: Context) { events += "$name unlocked" }
    }.also { registered += it }

    @After
    fun unregister() {
        // A new gateway instance is enough to unregister, since the listener set is shared by all
        // instances.
        registered.forEach { WalletNotificationCallbackGateway().unregisterNotificationListener(it) }
    }

    @Test
    fun eventsReachEveryListenerLastRegisteredFirstWithTheirLockReason() {
        val events = mutableListOf<String>()
        WalletNotificationCallbackGateway().registerNotificationListener(listener("first", events))
        WalletNotificationCallbackGateway().registerNotificationListener(listener("second", events))
        val gateway = WalletNotificationCallbackGateway()

        // StrongestCvmAttemptCountExceeded reaches listeners as MaxAttempt.
        gateway.onWalletLocked(context, WalletLockReason.StrongestCvmAttemptCountExceeded)
        // Lost eligibility is delivered as a lock with EligibilityLost, not through a callback of
        // its own.
        gateway.onLostEligibility(context)
        gateway.onWalletUnlocked(context)
        gateway.onLogout(context)
        gateway.onWalletDeleted(context)

        // second comes before first for every event, so listeners are called newest registration
        // first.
        assertEquals(
            listOf(
                "second locked MaxAttempt", "first locked MaxAttempt",
                "second locked EligibilityLost", "first locked EligibilityLost",
                "second unlocked", "first unlocked",
                "second logout", "first logout",
                "second deleted", "first deleted",
            ),
            events
        )
    }

    @Test
    fun anUnregisteredListenerHearsNothingMore() {
        val events = mutableListOf<String>()
        val kept = listener("kept", events)
        val removed = listener("removed", events)
        WalletNotificationCallbackGateway().registerNotificationListener(kept)
        WalletNotificationCallbackGateway().registerNotificationListener(removed)
        // Removal also goes through a separate instance.
        WalletNotificationCallbackGateway().unregisterNotificationListener(removed)

        WalletNotificationCallbackGateway().onWalletLocked(context, WalletLockReason.FraudulentUseSuspected)

        // FraudulentUseSuspected becomes Fraud, and only kept hears it.
        assertEquals(listOf("kept locked Fraud"), events)
    }
}
