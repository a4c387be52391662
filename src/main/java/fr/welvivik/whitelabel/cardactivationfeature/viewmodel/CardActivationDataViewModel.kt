package fr.welvivik.whitelabel.cardactivationfeature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cardstate.ActivationOutcome
import app.cardstate.ActivationResult
import app.cardstate.ActivationState
import com.cab.cabpay.R
import app.error2.BaseError
import fr.welvivik.whitelabel.cardactivationfeature.data.CardActivationRepository
import fr.welvivik.whitelabel.core.cards.viewmodel.CardDataViewModel
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.cards.vo.CardActivationMethod
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.viewmodel.WalletDataViewModel
import kotlinx.coroutines.launch
import logging.BaseLogger
import app.cardactivation.CardActivationTag

/**
 * The repository is created here when none is passed, and the same instance is handed to the
 * parent view model.
 */
class CardActivationDataViewModel(private val cardDetailRepository: CardActivationRepository = CardActivationRepository()) :
    CardDataViewModel(cardDetailRepository) {

    override val tag = CardActivationDataViewModel::class.java.simpleName

    /**
     * Returns the [BaseLogger] associated with this enclosing class
     */
    override val logger: BaseLogger by CardActivationTag()
    /**
     * Holds the latest activation state. The wallet listener refreshes only while this is Ready.
     */
    private val cardActivationContext = MutableLiveData<ActivationState>()

    /** The card's activation context, as the last getCardActivationContext call found it. */
    val state: LiveData<ActivationState> get() = cardActivationContext

    /**
     * Listens for wallet card updates and refreshes the current activation context
     */
    private val foregroundWalletListener = object : WalletDataViewModel.WalletListener(this) {
        /**
         * Called to trigger action when it is detected that the available cards have been updated
         */
        override fun onCardsUpdated(context: Context) {
            // Only refresh a card that is ready for activation
            val currentContext = cardActivationContext.value
            // Updates that arrive while the state is Error, Pending, Inactive or unset are
            // ignored.
            if (currentContext is ActivationState.Ready) {
                viewModelScope.launch {
                    // Errors other than 5001 fall through to getCardActivationContext, which
                    // fetches the card again and publishes that error itself.
                    cardDetailRepository.getCard(
                        context,
                        currentContext.card.id
                    ).let { result ->
                        // Check if the card is blocked
                        if (result.error?.code == 5001) {
                            // Notify the blocked state of the card
                            cardActivationContext.postValue(ActivationState.Error(BaseError(2010, R.string.antelopwhitelabel_cardactivationfeature_error_card_blocked_description)))
                        } else if (result.data?.status == Card.Status.Locked) {
                            // Notify the locked state of the card
                            cardActivationContext.postValue(
                                ActivationState.Error(
                                    BaseError(
                                        2009,
                                        R.string.antelopwhitelabel_core_error_description_card_locked
                                    )
                                )
                            )
                        } else {
                            // Get the activation context
                            getCardActivationContext(
                                context,
                                currentContext.card.id
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the activation context of the given card and publishes it in [cardActivationContext]
     */
    @Synchronized
    fun getCardActivationContext(context: Context, cardId: String) {
        logger.log(Level.DEBUG, tag, "getCardActivationContext")

        // The lock covers only launching the coroutine. The fetch and the publication run later in
        // viewModelScope.
        viewModelScope.launch {
            // Fetch the card for the given card id
            cardDetailRepository.getCard(context, cardId).let { result ->
                // Check if an error occurred
                if (result.error != null) {
                    // Notify the error
                    cardActivationContext.postValue(ActivationState.Error(result.error!!))
                } else {
                    // Check the card status
                    val card = result.data!!
                    // Active and Activating map to Pending (the success message). Every status
                    // other than ActivationRequired maps to Inactive (the refused message).
                    when (card.status) {
                        // Card is active or activating
                        Card.Status.Active, Card.Status.Activating -> cardActivationContext.postValue(
                            ActivationState.Pending
                        )
                        // Card need activation
                        Card.Status.ActivationRequired -> {
                            val availableMethods: MutableMap<String, List<CardActivationMethod>> =
                                LinkedHashMap()
                            for ((key, value) in card.activationMethods) {
                                // Applications with no methods are dropped, so the chosen
                                // application always offers at least one method.
                                if (value.isNotEmpty()) {
                                    availableMethods[key] = value
                                }
                            }
                            // Sorting by String key makes the choice independent of the card's map
                            // order. For example, "A2" comes before "B1".
                            val orderedMethods = availableMethods.toSortedMap()
                            // Reached when the card has no applications or all of them have empty
                            // method lists. The error carries no message resource.
                            if (orderedMethods.isEmpty()) {
                                cardActivationContext.postValue(
                                    ActivationState.Error(
                                        BaseError(
                                            16002,
                                            null
                                        )
                                    )
                                )
                            } else {
                                val emvApplicationId = orderedMethods.firstKey()
                                // The key was just taken from this map, so the lookup returns a
                                // value.
                                val methods = orderedMethods[emvApplicationId]!!
                                // Only the first application after sorting is offered. The rest
                                // are not exposed.
                                cardActivationContext.postValue(
                                    ActivationState.Ready(
                                        card,
                                        emvApplicationId,
                                        methods
                                    )
                                )
                            }
                        }
                        // Card can not be activate as-is
                        else -> cardActivationContext.postValue(ActivationState.Inactive)
                    }
                }
            }
        }
    }

    /**
     * Requests an activation code with the given [CardActivationMethod] of the given EMV application
     */
    @Synchronized
    fun requestActivationCode(
        context: Context,
        emvApplicationMethodId: String,
        methodId: String
    ): LiveData<ActivationResult> {
        logger.log(Level.DEBUG, tag, "requestActivationCode")
        // Each call gets its own LiveData, separate from cardActivationContext, so results from
        // different requests never mix.
        val requestActivationCode = MutableLiveData<ActivationResult>()
        viewModelScope.launch {
            cardDetailRepository.requestActivationCode(context, emvApplicationMethodId, methodId)
                .let { result ->
                    // Check if an error occurred
                    if (result.error != null) {
                        // Notify the error
                        requestActivationCode.postValue(
                            ActivationResult.ActivationFailure(
                                result.error!!
                            )
                        )
                    } else {
                        // Success means only that the code was requested. The activation state is
                        // left unchanged.
                        requestActivationCode.postValue(ActivationResult.ActivationSuccess)
                    }
                }
        }
        // Returned before the coroutine completes. Observers receive the result later.
        return requestActivationCode
    }

    /* Submit the given activation code to activate the card associated to the
     * given EMV application
     */
    @Synchronized
    fun submitActivationCode(
        context: Context,
        emvApplicationId: String,
        code: String
    ): LiveData<ActivationOutcome> {
        logger.log(Level.DEBUG, tag, "submitActivationCode")
        // Each call gets its own LiveData, so each submission is observed separately.
        val submitActivationCode = MutableLiveData<ActivationOutcome>()
        viewModelScope.launch {
            cardDetailRepository.submitActivationCode(context, emvApplicationId, code)
                .let { result ->
                    // Check if an error occurred
                    if (result.error != null) {
                        // Notify the error
                        submitActivationCode.postValue(ActivationOutcome.Failed(result.error!!))
                    } else {
                        // cardActivationContext is not updated here. A later refresh must come
                        // from a new fetch.
                        submitActivationCode.postValue(ActivationOutcome.Completed)
                    }
                }
        }
        return submitActivationCode
    }

    /**
     * Get the notification tag
     */
    override val notificationTag: String
        get() = tag

    /**
     * Returns the listener of wallet events
     */
    override fun getListener(): WalletDataViewModel.WalletListener {
        // The same listener instance is returned on every call.
        return foregroundWalletListener
    }
}
