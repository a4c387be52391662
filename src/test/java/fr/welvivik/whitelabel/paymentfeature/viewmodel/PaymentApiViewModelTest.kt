/*
 * Registers a PaymentFlow under the key payment in ApiViewModelRegistry, builds a
 * PaymentApiViewModel through the factory provider with that key, and calls requestAuthentication.
 * The lambda of the flow records the session it receives and answers with onCancel. The test
 * checks that the same session object reaches the flow and that the callback given to the view
 * model hears exactly one cancel.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.Credentials
import app.auth.credentials.CredentialsCallback
import app.flow.PaymentFlow
import app.viewmodel.ApiViewModelRegistry
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The payment screen's authentication request reaches the app's PaymentFlow with the session, and
 * the app's answer reaches the transaction's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentApiViewModelTest {

    @Test
    fun theAuthenticationRequestReachesTheAppAndItsAnswerTheTransaction() {
        val answers = mutableListOf<String>()
        var asked: AuthenticationSession? = null
        // The entry is put in the registry before the factory provider is called with the same
        // key.
        ApiViewModelRegistry.instances["payment"] = PaymentFlow(null) { session, callback ->
            asked = session
            callback.onCancel()
        }
        // The requested class is ViewModel, so the cast to PaymentApiViewModel fails the test if
        // the factory returns any other type.
        val viewModel = getApiViewModelFactoryProvider()("payment")
            .create(ViewModel::class.java) as PaymentApiViewModel
        // Stub session: getContext reports PaymentAuthentication, and every other method returns
        // null or does nothing.
        val session = object : AuthenticationSession {
            override fun start() {}
            override fun cancel() {}
            override fun getContext() = AuthenticationContext.PaymentAuthentication
            override fun getTitle(): String? = null
            override fun getSubtitle(): String? = null
            override fun getConfirmationTitle(): String? = null
            override fun getAllowedMethods() = null
        }

        viewModel.requestAuthentication(session, object : CredentialsCallback {
            override fun onCredentials(credentials: Credentials) { answers += "credentials" }
            override fun onCancel() { answers += "cancel" }
        })

        assertSame(session, asked)
        // onCredentials must not run, because the flow only cancels.
        assertEquals(listOf("cancel"), answers)
    }
}
