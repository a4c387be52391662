/*
 * Extends CardRepository with card-list operations: observing NFC adapter state, returning cards
 * in a user order kept in shared preferences, and wallet flows for a Google Pay push and for
 * enabling NFC payments. NFC observers share a receiver and a listener list held in
 * NfcStateRegistry, and the receiver is registered when the first listener arrives. getSortedCards
 * loads the stored order once, caches it in sortedCardIdsList, appends unseen card ids, and may
 * make the first active card the default. The wallet methods return callbackFlows that report
 * errors as WalletState.Failure built by WalletErrorMapper.
 */
package fr.welvivik.whitelabel.cardlistfeature.data

import app.database.callbacks.current
import android.content.Context
import android.content.IntentFilter
import android.nfc.NfcAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.getPreferences
import error.mapping.ErrorMapper
import failure.Failures
import fr.welvivik.sdk.exception.WalletValidationException
import fr.welvivik.whitelabel.core.cards.data.CardRepository
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.data.WalletState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.analytics.ScreenNameDelegate
import nfc.payment.ServiceHolder
import response.ApiResponse
import wallet.WalletErrorMapper

class CardListRepository : CardRepository() {

    override val logger by ScreenNameDelegate()

    /**
     * In-memory copy of the card order; null until getSortedCards first runs, after which
     * preferences are no longer read.
     */
    private var sortedCardIdsList: MutableList<String>? = null

    /**
     * Synchronized so the empty-check and the add to the shared listener list cannot interleave
     * across threads and register the receiver twice.
     */
    @Synchronized
    fun getNfcStatus(context: Context): LiveData<Boolean> {
        logger.log(Level.DEBUG, TAG, "getNfcStatus - start")

        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        // A device without an NFC adapter reports false rather than failing.
        val currentNfcState = (nfcAdapter != null && nfcAdapter.isEnabled)

        // Each call gets its own LiveData, seeded with the state at call time and later updated
        // through its NfcStateCallback.
        val liveData = MutableLiveData(currentNfcState)

        val listener = NfcStateCallback(liveData)

        // Only the first listener registers the shared receiver; later callers just join the list.
        if (NfcStateRegistry.listeners.isEmpty()) {
            context.registerReceiver(
                NfcStateRegistry.receiver,
                IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
            )
        }

        NfcStateRegistry.listeners.add(listener)
        logger.log(Level.DEBUG, TAG, "getNfcStatus - end")
        return liveData
    }

    suspend fun getSortedCards(context: Context): ApiResponse<List<Card>>{
        logger.log(Level.DEBUG, TAG, "getSortedCards - start")
        val cardsResponse = fetchCards(context)
        if (cardsResponse.error != null) {
            return cardsResponse
        }
        logger.log(Level.DEBUG, TAG, "getSortedCards - end")
        // A response without an error is assumed to carry data.
        val cards = cardsResponse.data!!

        val sorter = sortedCardIdsList ?: run {
            val sharedPrefs =
                getPreferences(context, "antelopwhitelabel.cardlistfeature")
            val cardOrder = sharedPrefs.getString(KEY_SORTED_CARD_IDS, "").orEmpty()

            // Guarded because splitting an empty string yields one empty id rather than an empty
            // list.
            if (cardOrder.isNotEmpty())
                cardOrder.split(".").toMutableList()
            else mutableListOf()
        }

        var shouldUpdateIds = false

        // New ids go to the end. For example, with "a.b" stored and cards c, b, a, the order
        // becomes a, b, c and "a.b.c" is saved. Ids of cards no longer returned stay in the list.
        cards.forEach { card ->
            if (!sorter.contains(card.id)) {
                sorter.add(card.id)
                shouldUpdateIds = true
            }
        }

        sortedCardIdsList = sorter

        if (shouldUpdateIds) {
            getPreferences(context, "antelopwhitelabel.cardlistfeature")
                .edit()
                .putString(KEY_SORTED_CARD_IDS, sorter.joinToString("."))
                .apply()
        }

        // Every card id was added above, so indexOf never returns -1 here.
        val withSortedCards = cards.sortedWith { c, next ->
            sorter.indexOf(c.id).compareTo(sorter.indexOf(next.id))
        }

        // Set the default card if none has been set yet.

        if (session!!.current() != null) {
            // Default card is already set, we don't need to do anything
        } else {
            // Picks the first active card in the user's order; with no active card the sorted list
            // is returned without setting a default.
            val firstCard = withSortedCards.find { it.status == Card.Status.Active } ?: return ApiResponse(withSortedCards)
            val result = setDefaultCard(firstCard.id)
            if (result.error == null) {
                // Marks the card object already in the returned list, so the caller sees the new
                // default without refetching.
                firstCard.favorite = true
            }
        }
        return ApiResponse(withSortedCards)
    }

    /**
     * Pushes a digital card to Google Pay.
     *
     * @param activity The activity hosting the push
     * @param card The card that should be pushed to google wallet
     * @param onActivityCallbackCreated Callback that informs when the ActivityCallback is created, it should be stored and unregistered when pushToGooglePay is completed
     * @return A [Flow] emitting [WalletState] for the card push.
     */
    fun pushToGooglePay(
        activity: FragmentActivity,
        card: Card,
        onActivityCallbackCreated: (serviceHolder: ServiceHolder) -> Unit,
    ): Flow<WalletState> = callbackFlow {
        val digitalCardCapability = card.capabilities.filterIsInstance<Card.Capability.DigitalCapability>().firstOrNull()
        // When execution reaches the log line, a Failure is emitted and the channel closed; a
        // WalletValidationException thrown inside the try leads to the same Failure.
        try {
            if (digitalCardCapability?.card != null) {
                Failures.fail()
            }

            logger.log(Level.ERROR, TAG, "pushToGooglePayFlow - googlePayService?.secureCardPush is null")
            trySend(WalletState.Failure(WalletErrorMapper().mapError(null)))
            close()
        } catch (t: WalletValidationException) {
            logger.logException(TAG, t)
            trySend(WalletState.Failure(WalletErrorMapper().mapError(null)))
            close()
        }
        // Keeps the flow open until close() runs or the collector cancels.
        awaitClose()
    }

    /**
     * Only a WalletValidationException emits a Failure and closes the flow; otherwise the flow
     * stays open until the collector cancels.
     */
    fun enableNfcPayments(context: Context, capability: Card.Capability.DigitalCapability) : Flow<WalletState> = callbackFlow {
        try {
            capability.card
            Failures.fail()
        } catch (t: WalletValidationException) {
            logger.logException(TAG, t)

            trySend(WalletState.Failure(WalletErrorMapper().mapError(null)))
            close()
        }
        awaitClose()
    }

    override val tag: String = TAG

    companion object {
        private const val TAG = "CardListRepository"
        private const val KEY_SORTED_CARD_IDS = "SORTED_CARD_IDS"
    }

    /**
     * Same mapper type the wallet flows use to build their failures.
     */
    override fun createErrorMapper(): ErrorMapper = WalletErrorMapper()
}
