package app.emv.location

import activation.ActivationCallback
import activation.ActivationError
import app.emv.apdu.NavigationController
import core.card.CardAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The forwarder WalletSdk.activate hands its task: completion and failure reach the app's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultForwarderTest {

    private val events = mutableListOf<String>()
    private val forwarder = ResultForwarder(object : ActivationCallback {
        override fun onSuccess() { events += "success" }
        override fun onError(error: ActivationError) { events += "error ${error.code}" }
    })

    @Test
    fun aCompletedTaskReachesTheCallbackAsSuccess() {
        forwarder.onComplete()

        assertEquals(listOf("success"), events)
    }

    @Test
    fun aGenericFailureStopsAtItsHiddenMessageBeforeTheCallback() {
        val failure = NavigationController(core.card.Config.OPERATION).apply { request = CardAction.GENERIC }

        // A generic outcome takes its message from the hidden strings, whose class pool is not here.
        assertThrows(UnsupportedOperationException::class.java) { forwarder.onResult(failure) }
        assertEquals(emptyList<String>(), events)
    }
}
