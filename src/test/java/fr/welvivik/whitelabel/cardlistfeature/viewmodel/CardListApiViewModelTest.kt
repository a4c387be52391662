/*
 * Builds a CardListFlow whose eight callbacks each record a label and the request they receive,
 * registers it under a reference, and gets CardListApiViewModel through the feature's factory
 * provider. Each test calls one request method and checks that only the matching callback ran and
 * that the card string reached the request object the view model built. The flow is rebuilt before
 * every test, so opened starts empty.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import app.cardactivation.CardActivationRequest
import app.display.CardSecureDisplayProvider
import app.exit2.VirtualCardNumberRequest
import app.flow.CardListFlow
import app.token.CardTokenManagementRequest
import app.viewmodel.ApiViewModelRegistry
import fr.welvivik.whitelabel.cardlistfeature.presentation.CardIdSupplier
import fr.welvivik.whitelabel.cardlistfeature.presentation.ValueSupplier
import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each action of a card tab reaches, through the card list's api view model and the app's
 * CardListFlow, the feature it names, with the card it was made for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardListApiViewModelTest {

    /**
     * Pairs of a callback label and what that callback received, in call order.
     */
    private val opened = mutableListOf<Pair<String, Any>>()
    private lateinit var viewModel: CardListApiViewModel

    @Before
    fun createViewModel() {
        // Each lambda records under a label, so an assertion on the label shows which constructor
        // callback the view model used; the payment lambda stores request and callback together so
        // that the callback can be inspected.
        val flow = CardListFlow(
            { request, _ -> opened += "tokens" to request },
            { session, _ -> opened += "authentication" to session },
            { callback -> opened += "enrollment" to callback },
            { request, _ -> opened += "virtualCardNumber" to request },
            { provider, _ -> opened += "secureDisplay" to provider },
            { request, _ -> opened += "detail" to request },
            { request, callback -> opened += "payment" to (request to callback) },
            { request, _ -> opened += "activation" to request },
        )
        // Registered under the key given to the factory provider next.
        ApiViewModelRegistry.instances["card-list"] = flow
        viewModel = getApiViewModelFactoryProvider()("card-list")
            .create(ViewModel::class.java) as CardListApiViewModel
    }

    @Test
    fun theTokenManagementRowOpensTokenManagementForItsCard() {
        viewModel.requestCardTokenManagement("card-1")
        assertEquals("tokens", opened.single().first)
        // The card id becomes the token management request's value.
        assertEquals("card-1", (opened.single().second as CardTokenManagementRequest).getValue())
    }

    @Test
    fun theVirtualCardNumberRowOpensItForItsCard() {
        viewModel.requestCardToken("card-2")
        assertEquals("virtualCardNumber", opened.single().first)
        // requestCardToken hands the card id on as the request's token.
        assertEquals("card-2", (opened.single().second as VirtualCardNumberRequest).getToken())
    }

    @Test
    fun theSecureDisplayRowShowsNumberAndPinOfItsCard() {
        // Mode All is passed through unchanged, together with the id.
        viewModel.requestCardSecureDisplay("card-3", CardSecureDisplayMode.All)
        val provider = opened.single().second as CardSecureDisplayProvider
        assertEquals("card-3", provider.displayText)
        assertEquals(CardSecureDisplayMode.All, provider.displayMode)
    }

    @Test
    fun aTappedCardOpensItsDetail() {
        // The detail request carries the supplier's value string.
        viewModel.requestCardDetail(ValueSupplier("card-4", 0))
        assertEquals("detail", opened.single().first)
        assertEquals("card-4", (opened.single().second as app.carddetail.CardDetailRequest).getValue())
    }

    @Test
    fun theActivateButtonOpensActivationForItsCard() {
        // The supplier's id becomes the activation request's card id.
        viewModel.requestCardActivation(CardIdSupplier("card-5"))
        assertEquals("activation", opened.single().first)
        assertEquals("card-5", (opened.single().second as CardActivationRequest).getCardId())
    }

    @Test
    fun thePayButtonOpensPaymentAskingTheUsersConsent() {
        viewModel.requestPayment("card-6")
        // Takes apart the stored request and callback pair; only the callback is checked.
        val (_, callback) = opened.single().second as Pair<*, *>
        // The callback handed to payment must be a ForceConsentPolicy that answers true, so the
        // user is asked for consent.
        assertTrue((callback as payment.ForceConsentPolicy).shouldForceConsentPayment())
    }
}
