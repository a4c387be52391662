/*
 * Shows one card's detail screen. It loads the card through an activity-scoped data view model and
 * observes the result. From that result it either redirects to terms validation, builds a list of
 * action rows, or shows an error dialog. Which rows appear depends on capability flags in the card
 * detail and on two boolean resources. Row clicks call the data view model (default card,
 * deletion), the API view model (activation, PAN and PIN display, PIN update) or navigation. The
 * screen is rebuilt from scratch on each successful emission, and both view models are resolved
 * lazily from fragment arguments.
 */
package fr.welvivik.whitelabel.carddetailfeature.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import base.SdkBaseActivity
import androidx.fragment.app.activityViewModels
import cardstate.CardResult
import cardstate.DeleteResult
import com.cab.cabpay.R
import androidx.appcompat.content.res.AppCompatResources
import app.ui.cards.CollapsingCardBinding
import dialogs.DialogFactory
import app.viewmodel.DataViewModelFactory
import fr.welvivik.whitelabel.carddetailfeature.viewmodel.CardDetailApiViewModel
import fr.welvivik.whitelabel.carddetailfeature.viewmodel.CardDetailDataViewModel
import fr.welvivik.whitelabel.carddetailfeature.viewmodel.getApiViewModelFactoryProvider
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import fr.welvivik.whitelabel.core.widget.adapters.BaseListAdapter
import fr.welvivik.whitelabel.core.widget.adapters.BaseListItem
import fr.welvivik.whitelabel.core.widget.adapters.ChevronDirection
import app.carddetail.Logger
import logging.navigateTo

/**
 * onFeatureStart uses viewLifecycleOwner and binding, so it must only run while the fragment's
 * view exists.
 */
class CardDetailFragment :
    WalletFragment<CollapsingCardBinding>() {

    override val logger by Logger()

    /**
     * Tag passed to every logger call in this fragment, including the deletion flow.
     */
    override val logTag = "CardDetailFragment"

    /**
     * Scoped to the activity, so fragments of the same activity share one instance. The factory
     * runs only on the first read of value, and Bundle.getBoolean yields false when the persist
     * argument is missing.
     */
    private val dataViewModelProvider = activityViewModels<CardDetailDataViewModel>(
        factoryProducer = {
            DataViewModelFactory(
                requireArguments().getBoolean("data_vm_persist_keep")
            )
        }
    )

    /**
     * The factory comes from getApiViewModelFactoryProvider, called with the api_vm_ref argument,
     * which is null when absent. As with the data model, it is built on first access and shared at
     * activity scope.
     */
    private val apiViewModelProvider = activityViewModels<CardDetailApiViewModel>(
        factoryProducer = {
            getApiViewModelFactoryProvider()(requireArguments().getString("api_vm_ref"))
        }
    )

    /**
     * Reads the lazy provider each time: the first read anywhere creates the model, and later
     * reads return the same instance.
     */
    val viewModel: CardDetailDataViewModel
        get() = dataViewModelProvider.value

    override fun getViewModel(): CardDetailDataViewModel = viewModel

    val apiViewModel: CardDetailApiViewModel
        get() = apiViewModelProvider.value

    /**
     * attachToParent is false because the fragment framework attaches the returned root to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CollapsingCardBinding {
        return CollapsingCardBinding.inflate(inflater, container, false)
    }

    override fun onFeatureStart() {
        super.onFeatureStart()

        // The callback is tied to the view lifecycle, so it is removed automatically when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // The generated navigation args parser throws when the bundle has no cardId.
        val cardId = CardDetailFragmentArgs.fromBundle(requireArguments()).cardId

        // The LiveData is observed with the view lifecycle owner, so callbacks stop once the view
        // is destroyed and never touch a dead binding.
        val cardResult = viewModel.getCard(requireContext(), cardId)
        cardResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is CardResult.Success -> {
                    logger.log(Level.DEBUG, logTag, "display data : success")
                    val card = result.cardDetail.card

                    // A card still awaiting terms acceptance skips the detail screen entirely. No
                    // rows are built, and the user is sent to the validation screen with the card
                    // id.
                    if (card.status == Card.Status.TermsAndConditionsValidationRequired) {
                        NavHostFragment.findNavController(this)
                            .navigateTo(CardDetailFragmentDirections.fromMainCardDetailFragmentToMainCardTermsAndConditionsValidationFragment(result.cardDetail.card.id))
                    } else {
                        val cardDetail = result.cardDetail
                        // Captured once per emission. The default-card click handler reads this
                        // value, not the card, so it reflects the state when the list was built.
                        val isDefaultCard = card.favorite
                        // Insertion order is the on-screen order: default, activate, PAN, PIN,
                        // information, PIN update, delete, then terms. Every block except delete
                        // is gated by its own condition.
                        val items = mutableListOf<BaseListItem>()

                        if (cardDetail.defaultable) {
                            val defaultPaymentItem = BaseListItem(
                                iconDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    if (isDefaultCard)
                                        R.drawable.antelopwhitelabel_carddetailfeature_item_default_card
                                    else
                                        R.drawable.antelopwhitelabel_carddetailfeature_item_set_default_card
                                ),
                                title = requireContext().getString(
                                    if (isDefaultCard)
                                        R.string.antelopwhitelabel_carddetailfeature_item_title_default_card
                                    else
                                        R.string.antelopwhitelabel_carddetailfeature_item_title_set_default_card
                                ),
                                isChevronVisible = false
                            )
                            // The lambda argument is used as the row's adapter position and passed
                            // to notifyItemChanged, so only this row is redrawn after its icon and
                            // title are changed in place.
                            defaultPaymentItem.onClickAction = {
                                if (!isDefaultCard) {
                                    // The change is requested from the data view model and the row
                                    // is updated at once, without waiting for any result.
                                    viewModel.setCardAsDefaultPaymentCard(requireContext(), card.id)

                                    defaultPaymentItem.iconDrawable = AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.antelopwhitelabel_carddetailfeature_item_default_card
                                    )
                                    defaultPaymentItem.title = getString(
                                        R.string.antelopwhitelabel_carddetailfeature_item_title_default_card
                                    )
                                } else {
                                    // When the card was already the default, only the title is
                                    // switched; the icon stays as built.
                                    defaultPaymentItem.title = getString(
                                        R.string.antelopwhitelabel_carddetailfeature_item_title_set_default_card
                                    )
                                }

                                binding.recyclerView.adapter?.notifyItemChanged(it)
                            }
                            items.add(defaultPaymentItem)
                        }

                        if (cardDetail.activable) {
                            val activateCardItem = BaseListItem(
                                iconDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.antelopwhitelabel_carddetailfeature_item_activate
                                ),
                                title = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_title_activate
                                ),
                                isChevronVisible = true,
                                chevronDirection = null
                            )
                            // Activation is handed to the API view model; no outcome is observed
                            // in this fragment.
                            activateCardItem.onClickAction = {
                                apiViewModel.requestCardActivation(CardIdActivationRequest(card.id))
                            }
                            items.add(activateCardItem)
                        }

                        if (cardDetail.panDisplayable) {
                            val panDisplayItem = BaseListItem(
                                iconDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.antelopwhitelabel_carddetailfeature_item_pan_display
                                ),
                                title = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_title_pan_display
                                ),
                                description = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_description_pan_display
                                ),
                                isChevronVisible = true,
                                chevronDirection = null
                            )
                            // PAN display only passes the card id to the API view model; the PIN
                            // display and PIN update rows below work the same way.
                            panDisplayItem.onClickAction = {
                                apiViewModel.requestPanSecureDisplay(card.id)
                            }
                            items.add(panDisplayItem)
                        }

                        if (cardDetail.pinDisplayable) {
                            val pinDisplayItem = BaseListItem(
                                iconDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.antelopwhitelabel_carddetailfeature_item_pin_display
                                ),
                                title = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_title_pin_display
                                ),
                                description = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_description_pin_display
                                ),
                                isChevronVisible = true,
                                chevronDirection = null
                            )
                            pinDisplayItem.onClickAction = {
                                apiViewModel.requestPinSecureDisplay(card.id)
                            }
                            items.add(pinDisplayItem)
                        }

                        // Needs both the card-level flag and the show_information resource switch,
                        // so a build can hide the row even when the data exists.
                        if (cardDetail.informationAvailable &&
                            resources.getBoolean(R.bool.antelopwhitelabel_carddetailfeature_show_information)
                        ) {
                            // The chevron starts pointing down, matching the collapsed state that
                            // informationDisplayed begins in.
                            val informationItem = BaseListItem(
                                iconDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.antelopwhitelabel_carddetailfeature_item_information
                                ),
                                title = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_title_information
                                ),
                                isChevronVisible = true,
                                chevronDirection = ChevronDirection.Bottom
                            )

                            // Local to this emission and captured by the click lambda. It records
                            // whether the three detail rows are currently inserted, so each new
                            // emission starts collapsed.
                            var informationDisplayed = false

                            // Token data is read on every click from the card's first token. The
                            // when is used as an expression over the five schemes, so adding a
                            // scheme requires a new branch here.
                            informationItem.onClickAction = { itemIndex ->
                                val mainToken = cardDetail.card.tokens.first()
                                val networkLabel =
                                    when (mainToken.scheme) {
                                        Card.TokenInfo.Scheme.Visa -> resources.getString(
                                            R.string.antelopwhitelabel_carddetailfeature_network_name_visa
                                        )

                                        Card.TokenInfo.Scheme.Mastercard -> resources.getString(
                                            R.string.antelopwhitelabel_carddetailfeature_network_name_mastercard
                                        )

                                        Card.TokenInfo.Scheme.Pure -> resources.getString(
                                            R.string.antelopwhitelabel_carddetailfeature_network_name_pure
                                        )

                                        Card.TokenInfo.Scheme.Jcb -> resources.getString(
                                            R.string.antelopwhitelabel_carddetailfeature_network_name_jcb
                                        )

                                        Card.TokenInfo.Scheme.Wise -> resources.getString(
                                            R.string.antelopwhitelabel_carddetailfeature_network_name_wise
                                        )
                                    }

                                val tokenId = mainToken.tokenId
                                val tokenLastDigits = mainToken.tokenLastDigits

                                if (!informationDisplayed) {
                                    // Expanding flips the chevron up, then inserts the scheme,
                                    // last-digits and token-id rows directly below this row in
                                    // items. Example: with the information row at position 4, the
                                    // new rows land at 5, 6 and 7, and each insertion is notified
                                    // separately so the adapter stays in step.
                                    informationItem.chevronDirection = ChevronDirection.Top
                                    binding.recyclerView.adapter?.notifyItemChanged(itemIndex)

                                    items.add(
                                        itemIndex + 1,
                                        BaseListItem(
                                            iconDrawable = null,
                                            title = getString(R.string.antelopwhitelabel_carddetailfeature_item_title_scheme),
                                            description = networkLabel,
                                            isChevronVisible = false
                                        )
                                    )
                                    binding.recyclerView.adapter?.notifyItemInserted(itemIndex + 1)

                                    items.add(
                                        itemIndex + 2,
                                        BaseListItem(
                                            iconDrawable = null,
                                            title = getString(R.string.antelopwhitelabel_carddetailfeature_item_title_token_last_digits),
                                            description = tokenLastDigits,
                                            isChevronVisible = false
                                        )
                                    )
                                    binding.recyclerView.adapter?.notifyItemInserted(itemIndex + 2)

                                    items.add(
                                        itemIndex + 3,
                                        BaseListItem(
                                            iconDrawable = null,
                                            title = getString(R.string.antelopwhitelabel_carddetailfeature_item_title_token_id),
                                            description = tokenId,
                                            isChevronVisible = false
                                        )
                                    )
                                    binding.recyclerView.adapter?.notifyItemInserted(itemIndex + 3)
                                } else {
                                    // Collapsing removes index itemIndex + 1 three times, because
                                    // each removal shifts the next detail row into that slot. With
                                    // the information row at 4, the rows at 5, 6 and 7 go in turn.
                                    // This works only while nothing else has been inserted between
                                    // them.
                                    informationItem.chevronDirection = ChevronDirection.Bottom
                                    binding.recyclerView.adapter?.notifyItemChanged(itemIndex)

                                    items.removeAt(itemIndex + 1)
                                    binding.recyclerView.adapter?.notifyItemRemoved(itemIndex + 1)

                                    items.removeAt(itemIndex + 1)
                                    binding.recyclerView.adapter?.notifyItemRemoved(itemIndex + 1)

                                    items.removeAt(itemIndex + 1)
                                    binding.recyclerView.adapter?.notifyItemRemoved(itemIndex + 1)
                                }

                                informationDisplayed = !informationDisplayed
                            }
                            items.add(informationItem)
                        }

                        if (cardDetail.pinUpdatable) {
                            val pinUpdateItem = BaseListItem(
                                iconDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.antelopwhitelabel_carddetailfeature_item_pin_update
                                ),
                                title = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_title_pin_update
                                ),
                                description = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_description_pin_update
                                ),
                                isChevronVisible = true,
                                chevronDirection = null
                            )

                            pinUpdateItem.onClickAction = {
                                apiViewModel.requestCardPinUpdate(card.id)
                            }
                            items.add(pinUpdateItem)
                        }

                        // The only row added unconditionally. Its click opens a confirmation
                        // dialog rather than deleting directly.
                        val deleteItem = BaseListItem(
                            iconDrawable = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.antelopwhitelabel_carddetailfeature_item_delete
                            ),
                            title = getString(
                                R.string.antelopwhitelabel_carddetailfeature_item_title_delete
                            ),
                            isChevronVisible = false
                        )
                        deleteItem.onClickAction = {
                            launchCardDeletion(card.id)
                        }
                        items.add(deleteItem)

                        // Shown only when the resource switch allows it and the card carries
                        // terms. Clicking navigates to a terms screen, which is a different
                        // destination from the validation redirect above.
                        if (resources.getBoolean(R.bool.antelopwhitelabel_carddetailfeature_show_terms_and_conditions) &&
                            result.cardDetail.card.termsAndConditions != null
                        ) {
                            val termsAndConditionsItem = BaseListItem(
                                iconDrawable = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.antelopwhitelabel_carddetailfeature_item_terms_and_condition
                                ),
                                title = getString(
                                    R.string.antelopwhitelabel_carddetailfeature_item_title_terms_and_conditions
                                ),
                                isChevronVisible = false
                            )

                            termsAndConditionsItem.onClickAction = {
                                NavHostFragment.findNavController(this)
                                    .navigateTo(
                                        CardDetailFragmentDirections.fromMainCardDetailFragmentToMainCardTermsAndConditionsFragment(
                                            cardId = card.id
                                        )
                                    )
                            }
                            items.add(termsAndConditionsItem)
                        }

                        // A new adapter wraps items on each successful emission, replacing the
                        // previous list and any expanded information rows.
                        binding.recyclerView.adapter = BaseListAdapter(items)

                        // The hosting activity is cast to SdkBaseActivity, so this fragment must
                        // run in such an activity or the cast throws ClassCastException. The
                        // header's action ends the feature.
                        binding.header.bind(
                            requireActivity() as SdkBaseActivity,
                            result.cardDetail.card,
                            getString(R.string.antelopwhitelabel_carddetailfeature_title)
                        ) { finishFeature() }

                        // Four statuses map to dedicated descriptions, and every other status
                        // falls back to the active description. When displayStatus is false, the
                        // title view is removed from the layout.
                        if (result.cardDetail.displayStatus) {
                            binding.titleView.visibility = View.VISIBLE
                            binding.titleView.text = getString(
                                when (card.status) {
                                    Card.Status.ActivationRequired ->
                                        R.string.antelopwhitelabel_carddetailfeature_card_description_activation_required

                                    Card.Status.Activating ->
                                        R.string.antelopwhitelabel_carddetailfeature_card_description_activating

                                    Card.Status.Locked ->
                                        R.string.antelopwhitelabel_carddetailfeature_card_description_locked

                                    Card.Status.ActivationRefused ->
                                        R.string.antelopwhitelabel_carddetailfeature_card_description_activation_refused

                                    else ->
                                        R.string.antelopwhitelabel_carddetailfeature_card_description_activation_active
                                }
                            )
                        } else binding.titleView.visibility = View.GONE
                    }
                }

                is CardResult.Error -> {
                    logger.log(Level.DEBUG, logTag, "display data : error")

                    // Codes 2009 and 60001 show an alert whose dismissal calls getCard again, and
                    // the observer stays attached. Any other code detaches the observer after its
                    // dialog, so later emissions from this LiveData are ignored.
                    when (result.error.code) {
                        // card locked
                        2009 -> {
                            DialogFactory.createAlertDialog(
                                requireContext(),
                                title = getString(
                                    R.string.antelopwhitelabel_core_error_title_card_not_active
                                ),
                                message = getString(
                                    R.string.antelopwhitelabel_core_error_description_card_locked
                                ),
                                onDismissAction = {
                                    viewModel.getCard(requireContext(), cardId)
                                }
                            ).show()
                        }

                        // card unlocked
                        60001 ->
                            DialogFactory.createAlertDialog(
                                requireContext(),
                                title = getString(R.string.antelopwhitelabel_carddetailfeature_notification_title_card_unlocked),
                                message = getString(R.string.antelopwhitelabel_carddetailfeature_notification_description_card_unlocked),
                                onDismissAction = { viewModel.getCard(requireContext(), cardId) }
                            ).show()

                        else -> {
                            // card not found
                            if (result.error.code == 5001) {
                                // Not-found closes the feature when its dialog is dismissed. Every
                                // remaining code goes to displayFatalError.
                                DialogFactory.createSimpleDialog(
                                    requireContext(),
                                    title = resources.getString(R.string.antelopwhitelabel_core_error_title_card_not_found),
                                    message = resources.getString(
                                        R.string.antelopwhitelabel_core_error_description_card_not_found
                                    ),
                                    onDismissAction = { finishFeature() }
                                ).show()
                            } else {
                                displayFatalError(result.error)
                            }

                            cardResult.removeObservers(viewLifecycleOwner)
                        }
                    }
                }
                // Loading and null leave the screen as it is.
                else -> {}
            }
        }
    }

    /**
     * Asks for confirmation first. The deletion then shows a progress dialog, calls deleteCard and
     * observes the returned LiveData with the view lifecycle owner. Success closes the feature; an
     * error dismisses the progress dialog and shows a message.
     */
    private fun launchCardDeletion(cardId: String) {
        val deletionWarningDialog = DialogFactory.createDialogWithNegativeButton(
            requireContext(),
            getString(R.string.antelopwhitelabel_carddetailfeature_delete_dialog_confirmation_title),
            getString(R.string.antelopwhitelabel_carddetailfeature_delete_dialog_confirmation_description),
            onDismissAction = {
                logger.log(Level.DEBUG, logTag, "launching card deletion")
                val loadingDialog = DialogFactory.createProgressDialog(requireContext()).create()
                loadingDialog.show()

                viewModel.deleteCard(requireContext(), cardId).observe(viewLifecycleOwner) { deleteResult ->
                    when (deleteResult) {
                        is DeleteResult.Success -> {
                            logger.log(Level.DEBUG, logTag, "card deletion success")
                            // The progress dialog is dismissed in both branches before anything
                            // else is shown or the feature is finished.
                            loadingDialog.dismiss()
                            finishFeature()
                        }

                        is DeleteResult.Error -> {
                            logger.log(Level.DEBUG, logTag, "card deletion error")
                            loadingDialog.dismiss()
                            // detail is used as a string resource id; when it is null, the generic
                            // error text is shown instead.
                            DialogFactory.createSimpleDialog(
                                requireContext(),
                                title = getString(R.string.antelopwhitelabel_carddetailfeature_delete_dialog_error_title),
                                message = deleteResult.error.detail?.let { getString(it) }
                                    ?: getString(R.string.antelopwhitelabel_core_error_description_other),
                                onDismissAction = null
                            ).show()
                        }
                    }
                }
            }
        )
        // Only the confirmation dialog appears here; nothing is deleted until its onDismissAction
        // runs.
        deletionWarningDialog.show()
    }
}
