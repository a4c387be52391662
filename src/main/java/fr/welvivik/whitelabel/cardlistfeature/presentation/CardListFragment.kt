/*
 * Shows the user's cards in a horizontal pager and, in a container below it, the tab view of the
 * card on screen, kept in step with the card list held by an activity-scoped data view model.
 * onFeatureStart obtains NFC and network status LiveData, then observes the card list state: an
 * error opens a dialog, and a loaded list either builds the pager the first time or applies the
 * additions, changes and removals to the existing adapter. Each load rebuilds one CardTab per
 * card, wires its issuer wallet and Google Pay LiveData, hands the tabs to the page-change
 * listener and selects a page. The public callbacks send authentication, card detail and
 * enrollment requests to the device-bound API view model, and Google Pay actions to the data view
 * model.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import cardlist2.CardListState
import cardlist2.GoogleStatus
import app.cardlist.CardListAdapter
import app.cardlist.CardPageTransformer
import com.cab.cabpay.R
import com.google.android.material.tabs.TabLayoutMediator
import databinding.CardListBinding
import dialogs.DialogFactory
import app.viewmodel.DataViewModelFactory
import fr.welvivik.whitelabel.cardlistfeature.viewmodel.CardListApiViewModel
import fr.welvivik.whitelabel.cardlistfeature.viewmodel.CardListDataViewModel
import fr.welvivik.whitelabel.cardlistfeature.viewmodel.getApiViewModelFactoryProvider
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import nfc.payment.ServiceHolder
import app.analytics.ScreenNameDelegate
import utils.NetworkStatusObserver

/**
 * Shows the user's cards in a pager, with a tab below it describing the selected card.
 */
class CardListFragment : WalletFragment<CardListBinding>() {

    override val logger by ScreenNameDelegate()

    override val logTag = "CardListFragment"

    // region View elements accessed from several lifecycle events

    lateinit var nfcStatus: MutableLiveData<Boolean>
    /**
     * Both this and nfcStatus are assigned in onFeatureStart before the card list is observed, and
     * every CardTab receives them; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkStatus: MutableLiveData<Boolean>

    /**
     * When non-null, its delegate receives every activity result delivered to this fragment; while
     * it is null, results only reach the base class.
     */
    var googlePayResult: ServiceHolder? = null

    /**
     * Set by page changes and by the diff steps of a reload; when non-null it takes precedence
     * over the state's own selected index, so the first load, with this still null, uses the
     * state's index or falls back to 0.
     */
    var selectedIndex: Int? = null

    // endregion

    // region Account data ViewModel instance, shared with the activity

    val dataViewModel: CardListDataViewModel by activityViewModels(
        factoryProducer = { DataViewModelFactory(requireArguments().getBoolean("data_vm_persist_keep")) },
    )

    /**
     * Returns the activity-scoped instance, whose factory is built from the boolean argument
     * "data_vm_persist_keep"; requireArguments throws if the fragment was given no arguments.
     */
    override fun getViewModel() = dataViewModel

    // endregion

    // region Device-bound API ViewModel instance

    val apiViewModel: CardListApiViewModel by getApiViewModelFactoryProvider().let { factoryProvider ->
        viewModels<CardListApiViewModel>(
            factoryProducer = { factoryProvider(requireArguments().getString("api_vm_ref")) },
        )
    }

    // endregion

    val onPageChangeCallback by lazy {
        // Lazy so that binding is read only on first use, after the view exists; the card it shows
        // is taken from the tabs and cards reassigned on every loaded state.
        CardTabPageListener(
            binding.cardtabContainer,
            { tabs, position -> showCardTabs(tabs, position) },
            { position ->
                selectedIndex = position
                // Focus is stopped on the previous card before it starts on the newly selected
                // position.
                dataViewModel.onCardFocusStop()
                dataViewModel.onCardFocusStart(requireContext(), position)
            },
        )
    }

    /**
     * The view is not attached here because the fragment framework attaches it to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CardListBinding.inflate(inflater, container, false)

    /**
     * Fragment.onActivityResult is deprecated, so the warning for overriding it is silenced.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // forwards the result of a Google Pay flow started from this screen
        googlePayResult?.let { it.delegate.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onFeatureStart() {
        super.onFeatureStart()

        // The result is cast to MutableLiveData, which throws ClassCastException if the repository
        // returns any other LiveData type.
        nfcStatus = dataViewModel.repository.getNfcStatus(requireContext()) as MutableLiveData<Boolean>

        networkStatus = NetworkStatusObserver.observeNetworkStatus(requireContext()) as MutableLiveData<Boolean>

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; an
        // error uses a fixed title and takes the description from the error's detail resource,
        // falling back to the generic description.
        dataViewModel.getCardList(requireContext()).observe(viewLifecycleOwner) { state ->
            when (state) {
                is CardListState.Error -> DialogFactory.createSimpleDialog(
                    requireContext(),
                    resources.getString(
                        R.string.antelopwhitelabel_core_error_title_other
                    ),
                    resources.getString(
                        state.error.detail ?: R.string.antelopwhitelabel_core_error_description_other
                    ),
                    null,
                ).show()
                is CardListState.Loaded -> {
                    val cards = state.list
                    val currentPosition = state.selectedIndex
                    val hasMoreCards = state.hasMore
                    // the enrollment page is only offered when the resources enable it
                    val shouldDisplayEnrollment =
                        hasMoreCards && (context?.resources?.getBoolean(
                            R.bool.antelopwhitelabel_cardlistfeature_present_card_enrollment) ?: false)
                    // Only the first loaded state takes this branch, so the callback, mediator and
                    // transformer are attached once per pager.
                    if (binding.pager.adapter == null) {
                        binding.pager.adapter =
                            CardListAdapter(
                                fragment = this@CardListFragment,
                                items = cards.toMutableList(),
                                shouldDisplayEnrollment = shouldDisplayEnrollment,
                            )
                        // Keeps three pages on each side of the current one created, so nearby
                        // cards are not rebuilt while swiping.
                        binding.pager.offscreenPageLimit = 3
                        binding.pager.registerOnPageChangeCallback(onPageChangeCallback)

                        // The configuration lambda is empty, so the tab layout gets one tab per
                        // page with no text or icon.
                        TabLayoutMediator(
                            binding.tabLayout,
                            binding.pager
                        ) { _, _ -> }.attach()

                        binding.pager.setPageTransformer(
                            CardPageTransformer()
                        )
                    } else {
                        // the adapter's items are compared with the new ones so that only the differences are animated
                        val previousItems = (binding.pager.adapter as CardListAdapter).items
                        // newly added cards
                        val addedItemsList = dataViewModel.getAddedItems(cards, previousItems)
                        // changed cards
                        val changedItemsList = dataViewModel.getChangedItems(cards, previousItems)
                        // removed cards
                        val removedItemsList = dataViewModel.getRemovedItems(previousItems, cards)
                        // Each removal shifts the selection to the page before it: removing index
                        // 2 leaves selectedIndex 1, and removing index 0 leaves 0.
                        removedItemsList.forEach { itemToRemove ->
                            val index =
                                (binding.pager.adapter as CardListAdapter).items.indexOf(itemToRemove)
                            (binding.pager.adapter as CardListAdapter).items.removeAt(index)
                            (binding.pager.adapter as CardListAdapter).notifyItemRemoved(index)
                            selectedIndex = if (index <= 0) 0 else index - 1
                        }
                        // The last changed card processed becomes the selection; its slot is
                        // replaced in place and only that page is notified.
                        changedItemsList.forEach { itemToChange ->
                            // same card when the ids match or both carry the same secondary id
                            val previousItem = previousItems.firstOrNull { item ->
                                item.card.id == itemToChange.card.id ||
                                    (item.card.secondaryId != null && item.card.secondaryId == itemToChange.card.secondaryId)
                            }
                            val index = previousItems.indexOf(previousItem)
                            selectedIndex = index
                            (binding.pager.adapter as CardListAdapter).items[index] = itemToChange
                            binding.pager.adapter?.notifyItemChanged(index)
                        }
                        // Added cards are appended and the selection moves to the last one, so 3
                        // existing items plus 2 added gives selectedIndex 4; the adapter is then
                        // replaced with a fresh one built from the full new list, which recreates
                        // every page.
                        if (addedItemsList.isNotEmpty()) {
                            val adapterItems = (binding.pager.adapter as CardListAdapter).items
                            addedItemsList.forEach {
                                adapterItems.add(it)
                                selectedIndex = adapterItems.size - 1
                            }
                            binding.pager.adapter =
                                CardListAdapter(
                                    fragment = this@CardListFragment,
                                    items = cards.toMutableList(),
                                    shouldDisplayEnrollment = shouldDisplayEnrollment,
                                )
                        }
                    }

                    // default selection if operation due to refresh
                    val position = selectedIndex ?: currentPosition ?: 0

                    // List of tab views, not necessarily visible
                    val tabs = cards.map { item ->
                        val index = cards.indexOf(item)
                        // A new tab is built for each card on every load, sized to fill the
                        // container, and given its position in the list.
                        val cardTab = CardTab(requireContext())
                        cardTab.setCardItem(this@CardListFragment, item, nfcStatus, networkStatus, index)
                        cardTab.layoutParams =
                            ConstraintLayout.LayoutParams(
                                /* width = */ ConstraintLayout.LayoutParams.MATCH_PARENT,
                                /* height = */ ConstraintLayout.LayoutParams.MATCH_PARENT,
                            )
                        // Cards without digital card settings get a tab with no wallet or Google
                        // Pay observers.
                        item.cardListItemDigitalCardSettings?.let { digitalCardSettings ->
                            // By the view model's constructor order, canSetDefault is "present the
                            // issuer wallet" and canViewDetails is "present Google Pay".
                            if (digitalCardSettings.canSetDefault) {
                                // Observers left on this position's LiveData by the previous
                                // load's tab are removed first, so only the newly built tab reacts
                                // to later updates.
                                dataViewModel.cardItemLiveDatas[index]?.removeObservers(viewLifecycleOwner)
                                cardTab.observePushToNfcWalletState(
                                    item.card,
                                    digitalCardSettings.issuerNfcWalletStatusLiveData,
                                    this@CardListFragment,
                                    dataViewModel.cardItemLiveDatas[index],
                                )
                            }
                            if (digitalCardSettings.canViewDetails) {
                                // Unlike the issuer wallet list above, this entry is read without
                                // a null check, so a LiveData must exist at this index.
                                dataViewModel.cardItemActionLiveDatas[index].removeObservers(viewLifecycleOwner)
                                cardTab.observePushToGooglePayState(
                                    dataViewModel.cardItemActionLiveDatas[index],
                                    this@CardListFragment,
                                    item.card,
                                    digitalCardSettings.googleStatusLiveData,
                                )
                            }
                        }
                        cardTab
                    }.toMutableList()

                    // The listener keeps these references, so later page swipes show the tabs
                    // built by the latest load.
                    onPageChangeCallback.tabs = tabs
                    onPageChangeCallback.cards = cards

                    // When the pager already shows the target page, no page change occurs, so the
                    // tab is displayed here; otherwise the jump is made without smooth scrolling
                    // and showing the tab is left to the registered page-change callback.
                    if (position == binding.pager.currentItem) {
                        showCardTabs(
                            tabs = tabs,
                            selectedIndex = position,
                        )
                    } else {
                        binding.pager.setCurrentItem(
                            position,
                            false,
                        )
                    }

                    // The empty-list message appears only when there are no cards and no
                    // enrollment page is offered.
                    if (cards.isEmpty() && !shouldDisplayEnrollment) {
                        binding.noCardsTextview.isVisible = true
                    } else {
                        binding.noCardsTextview.isGone = true
                    }
                }
            }
        }

    }

    /**
     * Shows the tab of the given position below the pager
     */
    fun showCardTabs(tabs: List<CardTab>?, selectedIndex: Int) {
        // The container is cleared without requesting a layout pass; the following addView
        // triggers one. If tabs is null or the index is out of range, for example index 3 with 3
        // tabs, the container stays empty.
        binding.cardtabContainer.removeAllViewsInLayout()
        tabs?.getOrNull(selectedIndex)?.let {
            binding.cardtabContainer.addView(it)
        }
    }

    // region Required internal callbacks

    /**
     * Forwards an authentication request to the API view model
     */
    fun requestAuthentication(
        authenticationRequest: AuthenticationSession,
        authenticationCallback: CredentialsCallback,
    ) {
        // Authentication goes through the device-bound API view model, not the shared data view
        // model.
        apiViewModel.requestAuthentication(authenticationRequest, authenticationCallback)
    }

    /**
     * Requests the details of the given card through the API view model
     */
    fun requestCardDetail(cardId: String) {
        // The card id is wrapped in a ValueSupplier before being passed to the API view model.
        apiViewModel.requestCardDetail(ValueSupplier(cardId, 0))
    }

    /**
     * Pushes the given card to Google Pay, reporting the progress in the LiveData of its position
     */
    fun onPushToGooglePayClicked(card: Card, position: Int) {
        // The activity is passed because the push needs it, and the callback keeps a reference to
        // this fragment.
        dataViewModel.pushToGooglePay(requireActivity(), card, position, PushToGooglePayCallback(this))
    }

    /**
     * Same flow as the push, without a position, so no per-card LiveData is reported.
     */
    fun onConfigureGooglePayClicked(card: Card) =
        dataViewModel.configureGooglePay(card, requireActivity(), ConfigureGooglePayCallback(this))

    /**
     * The result is written into the LiveData the caller passes, which is the one its tab
     * observes.
     */
    fun requestGooglePayStatus(card: Card, googleStatusLiveData: MutableLiveData<GoogleStatus>) =
        dataViewModel.updateGooglePayStatus(card, requireContext(), googleStatusLiveData)

    /**
     * Enrollment is requested from the API view model, with a callback that reports back to this
     * fragment.
     */
    fun requestCardEnrollment() = apiViewModel.requestCardEnrollment(CardEnrollmentCallback(this))

    // endregion
}
