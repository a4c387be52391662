/*
 * Turns the wallet's cards into the state of a card list screen. Sorted cards from the repository
 * are wrapped one by one into CardListItem values, whose flags and NFC or digital-card details
 * depend on each card's status and capabilities, and the result goes out on cardListLiveData as a
 * Loaded or Error state. Per-card actions, such as enabling NFC payments or pushing to Google Pay,
 * run in viewModelScope and post their progress into live data lists addressed by position. Those
 * lists only get entries during conversion, so a list must be loaded before any action runs. Card
 * focus keeps one refresh job that a focus stop cancels, and the diff helpers match items by id or
 * secondary id.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import response.ApiResponse
import nfc.payment.ServiceHolder
import cardlist2.CardListItem
import cardlist2.CardListState
import cardlist2.DetailState
import cardlist2.DigitalCardDetailState
import cardlist2.DigitalCardSettings
import cardlist2.ActivationState
import cardlist2.GoogleStatus
import cardlist2.IssuerNfcWalletStatus
import cardlist2.NfcIndicator
import com.cab.cabpay.R
import dispatcher.notification.DispatcherState
import app.error2.BaseError
import fr.welvivik.whitelabel.cardlistfeature.data.CardListRepository
import fr.welvivik.whitelabel.core.cards.viewmodel.CardDataViewModel
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.cards.vo.DigitalCardServiceStatus
import fr.welvivik.whitelabel.core.utils.Level
import logging.BaseLogger
import fr.welvivik.whitelabel.core.wallet.data.WalletState
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct
import fr.welvivik.whitelabel.splashscreenfeature.viewmodel.WalletAccessorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.analytics.ScreenNameDelegate
import notification.NotificationContent

/**
 * The repository passed in goes to CardDataViewModel and is also kept here with its
 * CardListRepository type, so list-specific calls such as getSortedCards need no cast.
 */
class CardListDataViewModel(
    cardListRepository: CardListRepository = CardListRepository()
) : CardDataViewModel(cardListRepository) {
    override val repository: CardListRepository = cardListRepository
    val logTag = "CardListDataViewModel"
    override val tag: String get() = logTag
    /**
     * The logger comes from ScreenNameDelegate, and every log call below passes logTag as its tag.
     */
    override val logger: BaseLogger by ScreenNameDelegate()

    val cardListLiveData: MutableLiveData<CardListState> = MutableLiveData()
    /**
     * Per-card holders addressed by the card's position in the list. convertToCardResolutionResult
     * appends one entry to each list per item, and enableNfcPayments and pushToGooglePay post into
     * the entry at their index.
     */
    val cardItemLiveDatas: ArrayList<MutableLiveData<DetailState>> = arrayListOf()
    val cardItemActionLiveDatas: ArrayList<MutableLiveData<DigitalCardDetailState>> = arrayListOf()

    /**
     * The listener is built around this view model and handed out through getListener.
     */
    private val notificationProvider: WalletDataViewModel.WalletListener = WalletDataRefreshListener(this)

    override fun getListener() = notificationProvider

    /** The refresh started for the card that has the focus. */
    private var focusJob: Job? = null

    /**
     * Reads the cards-update title and message from string resources, wraps them with the logger
     * into NotificationContent, and returns that inside a WalletAccessorImpl as the dispatcher
     * state.
     */
    fun buildCardsUpdateNotification(context: Context): DispatcherState<*> {
        val title = context.getString(R.string.antelopwhitelabel_cardlistfeature_notification_title_cards_update)
        val message = context.getString(R.string.antelopwhitelabel_cardlistfeature_notification_description_cards_update)
        val notificationContent = NotificationContent(logger, title, message)

        return WalletAccessorImpl(context, notificationContent)
    }

    /**
     * Sets the item's three booleans from the card's status. NotProvisioned sets all three to
     * false, ActivationRequired also sets the second, and TermsAndConditionsValidationRequired
     * also sets the third. Only Active cards can carry NFC or digital details; every other branch
     * passes null for both.
     */
    private suspend fun wrapCardIntoCardItem(context: Context, card: Card, isHceSupported: Boolean): CardListItem {
        return when (card.status) {
            Card.Status.NotProvisioned -> CardListItem(card, false, false, false, null, null)
            Card.Status.Locked,
            Card.Status.Activating,
            Card.Status.ActivationRefused -> CardListItem(card, true, false, false, null, null)
            Card.Status.ActivationRequired -> CardListItem(card, true, true, false, null, null)
            Card.Status.Active -> {
                // An SDK capability only marks the item with the NfcIndicator object, and nothing
                // from the capability itself is kept.
                val sdkCardDetails = card.capabilities
                    .filterIsInstance<Card.Capability.SdkCapability>()
                    .firstOrNull()
                    ?.let { NfcIndicator }
                // For the first digital capability, the settings combine repository checks with
                // resource switches. For example, Google Pay is shown only when its boolean
                // resource is true and the status looked up just above is not Unknown.
                val digitalCardDetails = card.capabilities
                    .filterIsInstance<Card.Capability.DigitalCapability>()
                    .firstOrNull()
                    ?.let {
                        val googlePayStatus = getGooglePayStatus(it, context)
                        checkCapability(it)
                        val issuerNfcWalletStatus: IssuerNfcWalletStatus = IssuerNfcWalletStatus.Unknown
                        DigitalCardSettings(
                            it.card.id,
                            repository.isNfcPaymentEnabled(it),
                            repository.isDefaultNfcCard(it),
                            repository.canEnableNfcPayment(it),
                            repository.isGooglePayAvailable(it),
                            context.resources.getBoolean(R.bool.antelopwhitelabel_cardlistfeature_present_google_pay) &&
                                googlePayStatus != GoogleStatus.Unknown,
                            context.resources.getBoolean(R.bool.antelopwhitelabel_cardlistfeature_present_issuer_wallet) &&
                                issuerNfcWalletStatus != IssuerNfcWalletStatus.Unknown && isHceSupported,
                            MutableLiveData<GoogleStatus>().apply {
                                // postValue is needed because this code runs inside an async on
                                // Dispatchers.Default, and setValue would throw off the main
                                // thread.
                                postValue(getGooglePayStatus(it, context))
                            },
                            MutableLiveData<IssuerNfcWalletStatus>().apply {
                                checkCapability(it)
                                postValue(IssuerNfcWalletStatus.Unknown)
                            }
                        )
                    }
                // A card with neither capability still gets an item, with both details null.
                CardListItem(card, true, false, false, sdkCardDetails, digitalCardDetails)
            }
            Card.Status.TermsAndConditionsValidationRequired -> CardListItem(card, true, false, true, null, null)
        }
    }

    /**
     * Loads the sorted cards once and posts the converted state. It also returns the response's
     * error, so the caller learns of a failure directly as well as through the Error state.
     */
    override suspend fun initFeature(context: Context): BaseError? {
        logger.log(Level.DEBUG, logTag, "prepareData")

        val cardsResponse = repository.getSortedCards(context)
        cardListLiveData.postValue(convertToCardResolutionResult(context, cardsResponse))
        return cardsResponse.error
    }

    /**
     * The returned live data starts at Idle and later becomes Error or Activated when the
     * repository call finishes; no Loading value is posted. first() throws NoSuchElementException
     * for a card without a digital capability, so only such cards may be passed.
     */
    fun configureGooglePay(
        card: Card,
        activity: Activity,
        onActivityCallbackCreated: (callback: ServiceHolder) -> Unit
    ): MutableLiveData<ActivationState> {
        val configureGooglePayWalletProgress = MutableLiveData<ActivationState>()
        configureGooglePayWalletProgress.value = ActivationState.Idle
        val digitalCardCapability = card.capabilities.filterIsInstance<Card.Capability.DigitalCapability>().first()

        viewModelScope.launch {
            repository.configureGooglePay(digitalCardCapability, activity, onActivityCallbackCreated).error?.let {
                configureGooglePayWalletProgress.postValue(ActivationState.Error(it))
            } ?: configureGooglePayWalletProgress.postValue(ActivationState.Activated)
        }
        return configureGooglePayWalletProgress
    }

    /**
     * An error in the response returns CardListState.Error before anything else runs; otherwise
     * the data is taken as non-null. HCE support is true only when the wallet products contain
     * Hce, and a failed product lookup gives false.
     */
    suspend fun convertToCardResolutionResult(
        context: Context,
        walletResolutionResult: ApiResponse<List<Card>>
    ): CardListState {
        walletResolutionResult.error?.let {
            return CardListState.Error(it)
        }
        val isHceSupported = repository.getWalletProducts(context).data?.contains(WalletProduct.Hce) ?: false
        val cards = walletResolutionResult.data!!
        // Each card is wrapped in its own coroutine on Dispatchers.Default. awaitAll returns the
        // results in input order, so item i always matches card i.
        val cardListItems = cards.mapIndexed { _, card ->
            CoroutineScope(Dispatchers.Default).async {
                wrapCardIntoCardItem(context, card, isHceSupported)
            }
        }.awaitAll()

        // Focus the first default card, or the first card when there is none
        var selectedIndex = cards.indexOfFirst { it.favorite }
        // Example: favorites at positions 2 and 4 give 2. No favorite gives -1, which becomes 0,
        // and an empty list also ends up at 0.
        if (selectedIndex == -1) {
            selectedIndex = 0
        }
        // Appends one live data per item to both per-card lists, so the action methods can post
        // into these entries by index.
        cardListItems.forEach {
            cardItemLiveDatas.add(MutableLiveData())
            cardItemActionLiveDatas.add(MutableLiveData())
        }
        return CardListState.Loaded(cardListItems, selectedIndex, isHceSupported)
    }

    /**
     * Does nothing for a card without a digital capability. Otherwise each emitted wallet state is
     * mapped and posted to cardItemLiveDatas[index], and that entry must already exist or the
     * access throws.
     */
    fun enableNfcPayments(
        context: Context,
        card: Card,
        index: Int
    ) {
        card.capabilities.filterIsInstance<Card.Capability.DigitalCapability>().firstOrNull()?.let {
            viewModelScope.launch {
                repository.enableNfcPayments(context, it).collect { state ->
                    // In the tab's terms: Idle while the push runs, Loading once it is done.
                    cardItemLiveDatas[index].postValue(
                        when (state) {
                            WalletState.Loading -> DetailState.Idle
                            WalletState.Ready -> DetailState.Loading
                            is WalletState.Failure -> DetailState.Error(state.error)
                        }
                    )
                }
            }
        }
    }

    /** Opens the card's digital card in Google Pay; a card without one opens nothing. */
    fun digitalCard(activity: Activity, card: Card) {
        card.capabilities.filterIsInstance<Card.Capability.DigitalCapability>().firstOrNull()?.let {
            repository.openGooglePayCard(it, activity).error?.let { error ->
                logger.log(Level.ERROR, logTag, "error n\u00b0 ${error.code} : opening the card in google pay failed")
            }
        }
    }

    /**
     * Returns the shared live data at once. The fetch runs in viewModelScope and posts its result
     * later, so observers first see whatever value the live data already held.
     */
    fun getCardList(context: Context): LiveData<CardListState> {
        logger.log(Level.DEBUG, logTag, "getCardList")

        viewModelScope.launch {
            cardListLiveData.postValue(convertToCardResolutionResult(context, repository.getSortedCards(context)))
        }

        return cardListLiveData
    }

    /**
     * Gives Unknown for a missing capability, a failed or empty service lookup, or any service
     * status other than Active or NotConfiguredByUser. An Active service splits on the token: an
     * active token gives Active, an inactive one Inactive. A service not configured by the user
     * gives Pending.
     */
    suspend fun getGooglePayStatus(digitalCapability: Card.Capability.DigitalCapability?, context: Context): GoogleStatus {
        if (digitalCapability == null) {
            return GoogleStatus.Unknown
        }
        val serviceStatusResponse = repository.getGooglePayServiceStatus(digitalCapability)
        serviceStatusResponse.error?.let {
            logger.log(Level.ERROR, logTag, "error n\u00b0 ${it.code} : retrieving google pay status failed")
            return GoogleStatus.Unknown
        }
        return when (serviceStatusResponse.data) {
            null -> GoogleStatus.Unknown
            DigitalCardServiceStatus.Active ->
                if (repository.isGooglePayTokenActive(digitalCapability)) GoogleStatus.Active else GoogleStatus.Inactive
            DigitalCardServiceStatus.NotConfiguredByUser -> GoogleStatus.Pending
            else -> GoogleStatus.Unknown
        }
    }

    /**
     * Forwards the check to the repository only when a capability is present; null is ignored.
     */
    fun checkCapability(digitalCapability: Card.Capability.DigitalCapability?) {
        if (digitalCapability == null) {
            return
        }
        repository.checkCapability(digitalCapability)
    }

    /**
     * Reads the card at position from the current Loaded state, so an out-of-range position or a
     * state that is not Loaded refreshes nothing. A second start replaces focusJob, and only the
     * latest job stays reachable for onCardFocusStop. Synchronized makes this assignment and that
     * cancel exclusive.
     */
    @Synchronized
    fun onCardFocusStart(context: Context, position: Int) {
        logger.log(Level.DEBUG, logTag, "onCardFocusStart")

        focusJob = viewModelScope.launch {
            val cardListState = cardListLiveData.value
            val card = (cardListState as? CardListState.Loaded)?.list?.getOrNull(position)?.card

            card?.let {
                val capabilities = it.capabilities
                // Example: a card with only a digital capability is not refreshed, while cards
                // with both capabilities, only an SDK capability, or none are refreshed by id.
                val isDigitalOnly = capabilities.filterIsInstance<Card.Capability.DigitalCapability>().any() &&
                    !capabilities.filterIsInstance<Card.Capability.SdkCapability>().any()
                if (!isDigitalOnly) {
                    repository.refresh(it.id)
                }
            }
        }
    }

    /** Focus leaves a card: its refresh, if it still runs, is cancelled. */
    @Synchronized
    fun onCardFocusStop() {
        logger.log(Level.DEBUG, logTag, "onCardFocusStop")
        focusJob?.cancel()
    }

    /** The new items whose card the previous items don't hold. */
    fun getAddedItems(items: List<CardListItem>, previousItems: List<CardListItem>) =
        items.filter { item -> previousItems.none { isSameCard(it, item) } }

    /**
     * The new items whose card the previous items hold with another status, description,
     * creation date, subtitle or logo (the fields checkCardUpdate compares).
     */
    fun getChangedItems(items: List<CardListItem>, previousItems: List<CardListItem>) =
        items.filter { item ->
            previousItems.firstOrNull { isSameCard(it, item) }?.card?.let { previous ->
                previous.status != item.card.status || previous.description != item.card.description ||
                    previous.creationDate != item.card.creationDate || previous.subtitle != item.card.subtitle ||
                    previous.logo != item.card.logo
            } ?: false
        }

    /** The previous items whose card the new items don't hold. */
    fun getRemovedItems(previousItems: List<CardListItem>, items: List<CardListItem>) =
        previousItems.filter { previous -> items.none { isSameCard(previous, it) } }

    /** Same card: same id, or both carry the same secondary id (as the fragment matches them). */
    private fun isSameCard(first: CardListItem, second: CardListItem) =
        first.card.id == second.card.id ||
            (first.card.secondaryId != null && first.card.secondaryId == second.card.secondaryId)

    /**
     * The flow is built before the launch and then collected in viewModelScope. Each state is
     * mapped and posted to cardItemActionLiveDatas[index], which must already exist.
     */
    fun pushToGooglePay(
        activity: FragmentActivity,
        card: Card,
        index: Int,
        onActivityCallbackCreated: (callback: ServiceHolder) -> Unit
    ) {
        val pushToGooglePayFlow = repository.pushToGooglePay(activity, card, onActivityCallbackCreated)
        viewModelScope.launch {
            pushToGooglePayFlow.collect { result ->
                // In the tab's terms: Idle while the push runs, Loading once it is done.
                cardItemActionLiveDatas[index].postValue(
                    when (result) {
                        WalletState.Loading -> DigitalCardDetailState.Idle
                        WalletState.Ready -> DigitalCardDetailState.Loading()
                        is WalletState.Failure -> DigitalCardDetailState.Error(result.error)
                    }
                )
            }
        }
    }

    /**
     * Looks up the status again and sets it on the caller's live data. setValue works here because
     * viewModelScope runs on the main dispatcher. A card without a digital capability gets
     * Unknown.
     */
    fun updateGooglePayStatus(card: Card, context: Context, googlePayStatusLiveData: MutableLiveData<GoogleStatus>) {
        val digitalCapability = card.capabilities.filterIsInstance<Card.Capability.DigitalCapability>().firstOrNull()

        viewModelScope.launch {
            googlePayStatusLiveData.value = getGooglePayStatus(digitalCapability, context)
        }
    }

    /**
     * Runs the repository check when a digital capability exists, then sets Unknown on the given
     * live data on the main dispatcher, whether or not the card has a digital capability.
     */
    fun updateIssuerNfcWalletStatus(
        card: Card,
        issuerNfcWalletStatusLiveData: MutableLiveData<IssuerNfcWalletStatus>
    ) {
        val digitalCapability = card.capabilities.filterIsInstance<Card.Capability.DigitalCapability>().firstOrNull()
        viewModelScope.launch {
            checkCapability(digitalCapability)
            issuerNfcWalletStatusLiveData.value = IssuerNfcWalletStatus.Unknown
        }
    }
}
