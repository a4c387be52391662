/*
 * Registers a CardDetailFlow under a fixed reference, with callbacks that record what they receive
 * in opened. It obtains CardDetailApiViewModel through the feature's factory provider using that
 * reference and checks each request method against the recorded entries. Before each test the
 * @Before method re-registers the flow, and each test starts with a fresh list.
 */
package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import app.cardactivation.CardActivationRequest
import app.display.CardSecureDisplayProvider
import app.exit.CardIdHolder
import app.flow.CardDetailFlow
import app.viewmodel.ApiViewModelRegistry
import fr.welvivik.whitelabel.carddetailfeature.presentation.CardIdActivationRequest
import fr.welvivik.whitelabel.core.api.cardsecuredisplay.CardSecureDisplayMode
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The card detail rows that leave the screen reach, through the api view model and the app's
 * CardDetailFlow, the feature they name with the shown card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardDetailApiViewModelTest {

    /**
     * Pairs of a callback label and the object that callback was given, in call order.
     */
    private val opened = mutableListOf<Pair<String, Any>>()
    private lateinit var viewModel: CardDetailApiViewModel

    @Before
    fun createViewModel() {
        // Written straight into the registry's map under the key passed to the factory provider
        // below; each lambda records under the label the asserts look for.
        ApiViewModelRegistry.instances["card-detail"] = CardDetailFlow(
            null,
            { request, _ -> opened += "activation" to request },
            { provider, _ -> opened += "secureDisplay" to provider },
            { card, _ -> opened += "pinUpdate" to card },
        )
        // The provider turns the reference into a factory, and create is asked only for ViewModel,
        // so the cast checks what the factory actually builds.
        viewModel = getApiViewModelFactoryProvider()("card-detail")
            .create(ViewModel::class.java) as CardDetailApiViewModel
    }

    @Test
    fun theNumberAndPinRowsAskForTheirOwnDisplayMode() {
        viewModel.requestPanSecureDisplay("card-1")
        // Both requests use the same card; only the display mode differs.
        viewModel.requestPinSecureDisplay("card-1")
        val modes = opened.map { (it.second as CardSecureDisplayProvider).displayMode }
        // The number row gives PanDisplay and the PIN row gives PinDisplay, in call order.
        assertEquals(listOf(CardSecureDisplayMode.PanDisplay, CardSecureDisplayMode.PinDisplay), modes)
        // The card id travels as the provider's displayText.
        assertEquals("card-1", (opened[0].second as CardSecureDisplayProvider).displayText)
    }

    @Test
    fun thePinUpdateRowOpensPinUpdateForTheCard() {
        viewModel.requestCardPinUpdate("card-2")
        // single() also proves that exactly one callback fired.
        assertEquals("pinUpdate", opened.single().first)
        assertEquals("card-2", (opened.single().second as CardIdHolder).getCardId())
    }

    @Test
    fun theActivateRowOpensActivationForTheCard() {
        // The id wrapped in CardIdActivationRequest must come out unchanged as the activation
        // request's card id.
        viewModel.requestCardActivation(CardIdActivationRequest("card-3"))
        assertEquals("activation", opened.single().first)
        assertEquals("card-3", (opened.single().second as CardActivationRequest).getCardId())
    }
}
