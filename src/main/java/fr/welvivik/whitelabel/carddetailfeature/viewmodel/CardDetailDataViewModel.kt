/*
 * Holds the card-detail screen state and turns repository answers into results that the screen
 * observes as LiveData. getCard publishes Loading and then the mapped result into one shared
 * cardState, which toCardState fills by deriving display flags from the card's status and
 * capabilities. The wallet listener returned by getListener re-reads that state when the wallet is
 * refreshed or cards change, but only acts while it holds a Success. The terms, delete and web
 * view calls each return a fresh LiveData for one answer, and successful terms approval also
 * clears cardState to null.
 */
package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cardstate.CardDetail
import cardstate.CardResult
import cardstate.DeleteResult
import cardstate.TermsResult
import com.cab.cabpay.R
import app.error2.BaseError
import fr.welvivik.whitelabel.carddetailfeature.data.CardDetailRepository
import fr.welvivik.whitelabel.core.cards.viewmodel.CardDataViewModel
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.cards.vo.Card.Capability.DigitalCapability
import fr.welvivik.whitelabel.core.cards.vo.Card.Capability.SdkCapability
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import fr.welvivik.whitelabel.core.widget.webview.WebViewContentProvider
import fr.welvivik.whitelabel.core.widget.webview.WebViewEvent
import fr.welvivik.whitelabel.core.widget.webview.WebViewOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.carddetail.Logger
import response.ApiResponse

/**
 * Uses a default-built repository when none is given and passes the same instance to the parent,
 * so both share one repository.
 */
class CardDetailDataViewModel(
    private val cardDetailRepository: CardDetailRepository = CardDetailRepository()
) : CardDataViewModel(cardDetailRepository) {
    private val logTag = "CardDetailDataViewModel"
    override val tag: String get() = logTag
    override val logger by Logger()

    /**
     * Shared by getCard, both listener callbacks and approveTermsAndConditions; null means no card
     * is loaded or terms were just approved.
     */
    private val cardState = MutableLiveData<CardResult?>()

    /**
     * Reuses this view model's logger, so web view logs come out under the same logger.
     */
    private val webViewContentProvider = WebViewContentProvider(logger)

    /**
     * Both callbacks read cardState first and do nothing unless it is a Success, since the card id
     * comes from the loaded CardDetail; Loading, Error or null leave it idle.
     */
    private val foregroundWalletListener = object : WalletDataViewModel.WalletListener(this) {
        override fun onWalletRefreshed(context: Context) {
            val card = cardState.value
            if (card is CardResult.Success) {
                // Goes through getCard, so observers see Loading again before the reloaded card.
                viewModelScope.launch(Dispatchers.Main) {
                    getCard(context, card.cardDetail.card.id)
                }
            }
        }

        override fun onCardsUpdated(context: Context) {
            val cardResult = cardState.value
            if (cardResult is CardResult.Success) {
                viewModelScope.launch(Dispatchers.Main) {
                    val result = cardDetailRepository.getCard(
                        context,
                        cardResult.cardDetail.card.id
                    )
                    // Branches are tried in order: error code 5001 becomes error 2010 with the
                    // card-deleted text, then a now-locked card, then a card locked at load but
                    // not now. For example, a card loaded as Locked that comes back Active yields
                    // error 60001 rather than a Success.
                    if (result.error?.code == 5001) {
                        this@CardDetailDataViewModel.cardState.value = CardResult.Error(
                            BaseError(
                                2010,
                                R.string.antelopwhitelabel_core_error_description_card_deleted
                            )
                        )
                    } else if (result.data?.status == Card.Status.Locked) {
                        // The card has been locked
                        this@CardDetailDataViewModel.cardState.value =
                            CardResult.Error(BaseError(2009, null))
                    } else if (cardResult.cardDetail.card.status == Card.Status.Locked
                        && result.data?.status != Card.Status.Locked
                    ) {
                        // The card was locked when loaded and is no longer locked
                        this@CardDetailDataViewModel.cardState.value =
                            CardResult.Error(BaseError(60001, null))
                    } else {
                        this@CardDetailDataViewModel.cardState.value =
                            result.toCardState()
                    }
                }
            }
        }
    }

    /**
     * The lock covers only building and launching; the coroutine body runs later outside it, and
     * each call returns its own LiveData.
     */
    @Synchronized
    fun approveTermsAndConditions(context: Context, cardId: String): LiveData<TermsResult> {
        logger.log(Level.DEBUG, logTag, "approveTermsAndConditions")
        val data = MutableLiveData<TermsResult>()
        viewModelScope.launch {
            val response = cardDetailRepository.approveTermsAndConditions(context, cardId)
            val error = response.error
            if (error != null) {
                data.value = TermsResult.Error(error)
            } else {
                // Clearing the state makes both listener callbacks ignore wallet events until
                // getCard loads the card again.
                this@CardDetailDataViewModel.cardState.value = null
                data.value = TermsResult.Success
            }
        }
        return data
    }

    @Synchronized
    fun declineTermsAndConditions(context: Context, cardId: String): LiveData<TermsResult> {
        logger.log(Level.DEBUG, logTag, "declineTermsAndConditions")
        val data = MutableLiveData<TermsResult>()
        viewModelScope.launch {
            val response = cardDetailRepository.declineTermsAndConditions(context, cardId)
            val error = response.error
            if (error != null) {
                data.value = TermsResult.Error(error)
            } else {
                data.value = TermsResult.Success
            }
        }
        return data
    }

    @Synchronized
    fun deleteCard(context: Context, cardId: String): LiveData<DeleteResult> {
        logger.log(Level.DEBUG, logTag, "deleteCard")
        val data = MutableLiveData<DeleteResult>()
        viewModelScope.launch {
            // Passes the launching coroutine's scope, so the repository's work on it is tied to
            // viewModelScope.
            val response = cardDetailRepository.deleteCard(context, cardId, this)
            val error = response.error
            if (error != null) {
                data.value = DeleteResult.Error(error)
            } else {
                data.value = DeleteResult.Success
            }
        }
        return data
    }

    @Synchronized
    fun displayCardTermsAndConditions(context: Context, url: String): LiveData<WebViewEvent> {
        logger.log(Level.DEBUG, logTag, "displayCardTermsAndConditions")
        val webViewResult = MutableLiveData<WebViewEvent>()

        // JavaScript and network loads are off while file access is on, so the page can only come
        // from local content; cacheMode is given as a raw value.
        val webViewOptions = WebViewOptions(
            url,
            enableJavascript = false,
            cacheMode = 2,
            blockNetworkLoads = true,
            allowFileAccess = true,
            allowContentAccess = false
        )
        // Every emitted event is forwarded in order until the flow ends or viewModelScope is
        // cancelled.
        viewModelScope.launch {
            webViewContentProvider.loadLocalContent(
                context,
                webViewOptions
            ).collect {
                webViewResult.value = it
            }
        }

        return webViewResult
    }

    fun getCard(context: Context, cardId: String): LiveData<CardResult?> {
        logger.log(Level.DEBUG, logTag, "getCard")
        // postValue can be called from any thread and queues Loading before the fetch starts.
        cardState.postValue(CardResult.Loading)
        viewModelScope.launch {
            val response = cardDetailRepository.getCard(context, cardId)
            cardState.value = response.toCardState()
        }
        // Returns the shared cardState, so every caller and the listener updates feed the same
        // stream.
        return cardState
    }

    /**
     * No result is reported back to the caller.
     */
    @Synchronized
    fun setCardAsDefaultPaymentCard(context: Context, cardId: String) {
        logger.log(Level.DEBUG, logTag, "setCardAsDefaultPaymentCard")
        viewModelScope.launch {
            cardDetailRepository.setDefaultCard(cardId)
        }
    }

    /**
     * Error responses map straight to Error. Otherwise data must be non-null or the !! throws. For
     * example, an Active card with only an SdkCapability gives payment and wallet enabled,
     * isVirtualCard true and all three display flags false.
     */
    private fun ApiResponse<Card>.toCardState(): CardResult {
        val error = error
        return if (error != null) {
            CardResult.Error(error)
        } else {
            val card = data!!
            val digitalCapability = card.capabilities.any { it is DigitalCapability }
            val sdkCapability = card.capabilities.any { it is SdkCapability }
            val isOpened = card.status == Card.Status.Active
            var pinDisplayable = false
            var panDisplayable = false
            var pinUpdatable = false
            // Only active cards query the repository; any other status keeps all three flags
            // false.
            if (isOpened) {
                // Query the repository for the digital card settings of an active card: the PIN
                // answer gives the PIN display and PIN update rows, the card answer the PAN display
                pinDisplayable = card.capabilities.firstOrNull { it is DigitalCapability }?.let {
                    cardDetailRepository.isCardPinReminderEnabled(it as DigitalCapability)
                } ?: false
                panDisplayable = cardDetailRepository.isCardReminderEnabled(card.capabilities)
                // Same lookup and call as pinDisplayable, so the two flags always hold the same
                // value.
                pinUpdatable = card.capabilities.firstOrNull { it is DigitalCapability }?.let {
                    cardDetailRepository.isCardPinReminderEnabled(it as DigitalCapability)
                } ?: false
            }
            // isActivationRequired depends only on status, so it can be true while payment, wallet
            // and display flags are all false.
            CardResult.Success(
                CardDetail(
                    card,
                    isPaymentEnabled = isOpened && sdkCapability,
                    isActivationRequired = card.status == Card.Status.ActivationRequired,
                    isWalletEnabled = isOpened && sdkCapability,
                    isVirtualCard = !isOpened || !digitalCapability,
                    panDisplayable = panDisplayable,
                    pinDisplayable = pinDisplayable,
                    pinUpdatable = pinUpdatable
                )
            )
        }
    }

    /**
     * Notification tag and log tag are the same string.
     */
    override val notificationTag: String
        get() = logTag
    /**
     * Always returns the same listener instance, so repeated registration uses one object.
     */
    override fun getListener(): WalletDataViewModel.WalletListener = foregroundWalletListener
}
