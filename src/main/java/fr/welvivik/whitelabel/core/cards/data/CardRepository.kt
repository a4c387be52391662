package fr.welvivik.whitelabel.core.cards.data

import android.app.Activity
import android.content.Context
import app.database.callbacks.current
import app.database.callbacks.getCard
import app.database.callbacks.getCards
import app.emv.location.WalletSdk
import app.error2.BaseError
import com.cab.cabpay.R
import error.mapping.ErrorMapper
import fr.welvivik.sdk.card.a_2
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.cards.vo.DigitalCardServiceStatus
import fr.welvivik.whitelabel.core.wallet.data.WalletRepository
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct
import nfc.payment.ServiceHolder
import response.ApiResponse

/**
 * The card calls of the wallet shared by the card features. Each call connects first and returns
 * the connection error, then 1001 when no session came, as getAvailableProducts does.
 */
abstract class CardRepository : WalletRepository() {

    /** Subclasses name their error mapper here; errorMapper is made from it once. */
    open fun createErrorMapper(): ErrorMapper = ErrorMapper()

    override val errorMapper: ErrorMapper by lazy { createErrorMapper() }

    suspend fun getWalletProducts(context: Context): ApiResponse<List<WalletProduct>> =
        getAvailableProducts(context)

    /** Every card of the wallet; the selected (or default) card is the favorite. */
    suspend fun fetchCards(context: Context): ApiResponse<List<Card>> {
        val session = connected(context) { return ApiResponse(error = it) }
        val favoriteId = session.current()?.g()
        return ApiResponse(session.getCards().map { toCard(context, it, it.g() == favoriteId) })
    }

    /** The card with this id, or null when the wallet has none such. */
    suspend fun getCardById(context: Context, id: String): ApiResponse<Card>? {
        val session = connected(context) { return ApiResponse(error = it) }
        val card = session.getCard(id) ?: return null
        return ApiResponse(toCard(context, card, session.current()?.g() == id))
    }

    /** The card with this id; 5001 when the wallet has none such. */
    suspend fun getCard(context: Context, id: String): ApiResponse<Card> =
        getCardById(context, id) ?: ApiResponse(error = BaseError(5001, null))

    /** Same as getCard, in the context the wallet SDK holds. */
    suspend fun getCard(id: String): ApiResponse<Card> =
        getCard(WalletSdk.getInstance().getContext(), id)

    /** Makes this card the one payments use. */
    fun setDefaultCard(id: String): ApiResponse<Any> {
        val session = session ?: return ApiResponse(error = noSession())
        (session.sdk as WalletSdk).selectCard(id)
        return ApiResponse()
    }

    /** Refreshes the session, which reloads every card, this one included. */
    suspend fun refresh(cardId: String) = refresh(WalletSdk.getInstance().getContext())

    // No digital card service (issuer NFC wallet or Google Pay) is rebuilt: a digital card offers
    // no reminders and no NFC payment, Google Pay reports it does not support the device, and
    // configuring it fails as a service call in the wrong state does.

    fun isCardPinReminderEnabled(capability: Card.Capability.DigitalCapability): Boolean = false

    fun isCardReminderEnabled(capabilities: List<Card.Capability>): Boolean = false

    fun isNfcPaymentEnabled(capability: Card.Capability.DigitalCapability): Boolean = false

    fun isDefaultNfcCard(capability: Card.Capability.DigitalCapability): Boolean = false

    fun canEnableNfcPayment(capability: Card.Capability.DigitalCapability): Boolean = false

    fun isGooglePayAvailable(capability: Card.Capability.DigitalCapability): Boolean = false

    fun isGooglePayTokenActive(capability: Card.Capability.DigitalCapability): Boolean = false

    fun checkCapability(capability: Card.Capability.DigitalCapability) {}

    fun getGooglePayServiceStatus(capability: Card.Capability.DigitalCapability): ApiResponse<DigitalCardServiceStatus> =
        ApiResponse(DigitalCardServiceStatus.NotSupportedByDevice)

    fun configureGooglePay(
        capability: Card.Capability.DigitalCapability,
        activity: Activity,
        onActivityCallbackCreated: (serviceHolder: ServiceHolder) -> Unit
    ): ApiResponse<Any> = ApiResponse(error = errorMapper.mapError(null))

    fun openGooglePayCard(capability: Card.Capability.DigitalCapability, activity: Activity): ApiResponse<Any> =
        ApiResponse(error = errorMapper.mapError(null))

    private inline fun connectedSession(onError: (BaseError) -> Nothing) =
        session ?: onError(noSession())

    private suspend inline fun connected(context: Context, onError: (BaseError) -> Nothing) =
        connect(context)?.let { onError(it) } ?: connectedSession(onError)

    private fun noSession() = BaseError(1001, R.string.antelopwhitelabel_core_error_description_other)

    private fun toCard(context: Context, card: a_2, favorite: Boolean): Card =
        Card.factory.fromSdkCard(
            context, card, Card.Status.toStatus(true, card.a.computeStatus()), favorite, false
        )
}
