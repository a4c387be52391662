/*
 * Runs the runnables that WalletController posts after its scan against a recording listener, both
 * before and after the controller's callback is cleared. Each listener method appends its name and
 * argument to events, so the order and number of calls can be compared at the end.
 */
package app.loader2

import activation.ActivationError
import fr.welvivik.sdk.EligibilityDenialReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import provisioning.ConfigProvider

/**
 * The outcomes of the provisioning client's start (the app scan posts one of these runnables) reach
 * the listener the app gave it, under the names the app implements.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProvisioningCallbacksTest {

    private val events = mutableListOf<String>()
    private val listener = object : ConfigProvider {
        override fun onEligible(items: List<*>) { events += "eligible $items" }
        override fun onInitialized() { events += "initialized" }
        override fun onDenied(reason: EligibilityDenialReason) { events += "denied $reason" }
        override fun onAvailable() { events += "available" }
        override fun onError(error: ActivationError) { events += "error ${error.code}" }
        override fun onFailure(error: ActivationError) { events += "failure ${error.code}" }
        override fun onDone() { events += "done" }
    }

    @Test
    fun aPassedScanInitializesAndAFailedOneIsAPermissionErrorUnlessNoOneListens() {
        val client = WalletController(RuntimeEnvironment.getApplication(), listener)

        // ReleaseRunnable reports initialization, and PermissionErrorRunnable reports a permission
        // error.
        ReleaseRunnable(client).run()
        PermissionErrorRunnable(client).run()
        // With no callback set, both runnables do nothing, as the two-entry list below confirms.
        client.callback = null
        ReleaseRunnable(client).run()
        PermissionErrorRunnable(client).run()

        assertEquals(listOf("initialized", "error AndroidPermissionNotGranted"), events)
    }
}
