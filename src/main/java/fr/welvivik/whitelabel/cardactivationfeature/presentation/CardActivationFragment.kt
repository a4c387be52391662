/*
 * Runs the card activation screen. onCreate asks the data view model to load the activation
 * context for the card id passed in the arguments. onFeatureStart observes the resulting state and
 * then lists the activation methods, runs the first method directly, or shows a dialog that ends
 * the feature. Picking a method either requests an activation code and prompts for it, or opens a
 * link or starts a call using the method's first label. Submitting a code, and most failures on
 * the way, reload the card context, which sends a new state to the same observer, so the flow
 * repeats until a final state ends the feature.
 */
package fr.welvivik.whitelabel.cardactivationfeature.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import app.cardstate.ActivationResult
import app.cardstate.ActivationOutcome
import app.cardstate.ActivationState
import com.cab.cabpay.R
import databinding.AntelopwhitelabelCardactivationfeatureMainBinding
import logging.makePhoneCall
import logging.openInCustomTab
import dialogs.DialogFactory
import dialogs.createInputDialog
import fr.welvivik.whitelabel.cardactivationfeature.viewmodel.CardActivationApiViewModel
import fr.welvivik.whitelabel.cardactivationfeature.viewmodel.CardActivationDataViewModel
import fr.welvivik.whitelabel.cardactivationfeature.viewmodel.getApiViewModelFactoryProvider
import fr.welvivik.whitelabel.core.cards.vo.CardActivationMethod
import fr.welvivik.whitelabel.core.utils.Level
import logging.BaseLogger
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import fr.welvivik.whitelabel.core.widget.adapters.BaseListAdapter
import fr.welvivik.whitelabel.core.widget.adapters.BaseListItem
import app.cardactivation.CardActivationTag
import java.util.Locale

/**
 * Screen with the activation state observer and the code-entry dialogs; the card id it works on
 * comes only from the "cardId" argument.
 */
class CardActivationFragment : WalletFragment<ViewBinding>() {

    /**
     * The helpers take the fragment as a parameter, so dialog callbacks and list item clicks can
     * start a reload or a method without holding another reference.
     */
    companion object {
        /**
         * This reloads the card context for the given id. The result arrives through
         * viewModel.state and is handled in onFeatureStart().
         */
        fun checkSecurityAndLoadCard(fragment: CardActivationFragment, cardId: String) {
            // Uses requireContext, so the fragment must be attached when this runs, including when
            // it is called later from a dialog callback.
            fragment.viewModel.getCardActivationContext(fragment.requireContext(), cardId)
        }

        /**
         * Runs one activation method. Methods that need a code take the code request and prompt
         * path. Otherwise the first label is used as a link or a phone number, and nothing happens
         * when there is no label.
         */
        fun onActivationMethodSelected(
            fragment: CardActivationFragment,
            cardId: String,
            activatingEmvApplicationId: String,
            method: CardActivationMethod
        ) {
            // First label of the method, if any
            val methodLabel = method.labels?.firstOrNull()

            if (method.needsActivationCode) {
                // If the method needs an activation code, request it
                val methodId = method.id
                // The progress dialog is shown before the request and dismissed in both result
                // branches, so every result the observer handles removes it.
                val progressDialog = DialogFactory.createProgressDialog(fragment.requireContext()).create()
                progressDialog.show()
                // The observer is bound to viewLifecycleOwner, so this must be called while the
                // view exists, and results that arrive after the view is destroyed are not
                // handled.
                fragment.viewModel.requestActivationCode(
                    fragment.requireContext(),
                    activatingEmvApplicationId,
                    methodId
                ).observe(fragment.viewLifecycleOwner) { result ->
                    when (result) {
                        is ActivationResult.ActivationFailure -> {
                            progressDialog.dismiss()
                            // The message uses the error's detail resource when there is one;
                            // otherwise it falls back to the expired-code description.
                            val errorDialog = DialogFactory.createAlertDialog(
                                fragment.requireContext(),
                                fragment.resources.getString(R.string.antelopwhitelabel_core_error_title_other),
                                fragment.resources.getString(
                                    result.error.detail
                                        ?: R.string.antelopwhitelabel_cardactivationfeature_activation_code_expired_description
                                )
                            ) {
                                // The dialog's action reloads the card context, and the observer
                                // in onFeatureStart then shows the fresh state, for example the
                                // method list again.
                                checkSecurityAndLoadCard(fragment, cardId)
                            }.create()
                            errorDialog.show()
                        }
                        is ActivationResult.ActivationSuccess -> {
                            progressDialog.dismiss()
                            // The code request succeeded, so the user is asked to type the code,
                            // which is then submitted for the same EMV application.
                            fragment.promptActivationCode(cardId, activatingEmvApplicationId)
                        }
                    }
                }
            } else if (methodLabel != null) {
                // Sms, Email and App methods that need no code fall into the empty else branch, so
                // selecting them does nothing.
                when (method.type) {
                    CardActivationMethod.Type.OnlineBanking -> {
                        // For online banking, the label is opened as a page in a custom tab.
                        fragment.openInCustomTab(methodLabel)
                    }
                    CardActivationMethod.Type.CustomerService,
                    CardActivationMethod.Type.OutboundCall,
                    CardActivationMethod.Type.Ivr -> {
                        // These three types treat the label as a phone number to call.
                        fragment.makePhoneCall(methodLabel)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Tag passed to every logger.log call in this class.
     */
    override val logTag = "CardActivationFragment"
    override val logger: BaseLogger by CardActivationTag()

    /**
     * Data view model that owns the activation state, the code request and the code submission
     * used throughout this class.
     */
    val viewModel: CardActivationDataViewModel by dataViewModel()

    override fun getViewModel(): CardActivationDataViewModel = viewModel

    val apiViewModel: CardActivationApiViewModel by apiViewModel(getApiViewModelFactoryProvider())

    /**
     * The card context is loaded once per fragment creation, not once per view creation. The
     * result is observed in onFeatureStart().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "cardId" argument is not rejected; an empty id is passed to the context
        // request instead.
        val cardId = requireArguments().getString("cardId") ?: ""
        // Loading here rather than in onFeatureStart means recreating the view does not trigger a
        // second request.
        checkSecurityAndLoadCard(this, cardId)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // attachToParent is false because the fragment machinery adds the root view itself.
        return AntelopwhitelabelCardactivationfeatureMainBinding.inflate(inflater, group, false)
    }

    override fun onFeatureStart() {
        super.onFeatureStart()

        // Tying the back callback to the view lifecycle removes it when the view is destroyed, so
        // it is not registered twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Load data from viewModel
        viewModel.state
            .observe(viewLifecycleOwner) { state ->
                when (state) {
                    is ActivationState.Ready -> {
                        // A boolean resource decides per build whether the user picks from a list
                        // or the first method runs at once.
                        if (resources.getBoolean(R.bool.antelopwhitelabel_cardactivationfeature_allow_method_selection)) {
                            // Each method becomes one list item. The click lambda ignores the
                            // position and captures the method, card id and EMV application id
                            // from this state.
                            val methodItems = state.methods.map { method ->
                                val onItemClick = { _: Int ->
                                    onActivationMethodSelected(
                                        this,
                                        state.card.id,
                                        state.activatingEmvApplicationId,
                                        method
                                    )
                                }

                                BaseListItem(
                                    title = when (method.type) {
                                        // Sms, Email, OnlineBanking, OutboundCall and Ivr titles
                                        // fill a format string with the first label.
                                        // CustomerService and App use fixed strings.
                                        CardActivationMethod.Type.Sms -> String.format(
                                            Locale.getDefault(),
                                            getString(R.string.antelopwhitelabel_cardactivationfeature_item_description_sms),
                                            method.labels?.firstOrNull()
                                        )
                                        CardActivationMethod.Type.Email -> String.format(
                                            Locale.getDefault(),
                                            getString(R.string.antelopwhitelabel_cardactivationfeature_item_description_mail),
                                            method.labels?.firstOrNull()
                                        )
                                        CardActivationMethod.Type.CustomerService -> getString(R.string.antelopwhitelabel_cardactivationfeature_item_description_customer_service)
                                        CardActivationMethod.Type.App -> getString(R.string.antelopwhitelabel_cardactivationfeature_item_description_app)
                                        // OnlineBanking and OutboundCall share the same title text
                                        // but get different icons below.
                                        CardActivationMethod.Type.OnlineBanking,
                                        CardActivationMethod.Type.OutboundCall -> String.format(
                                            Locale.getDefault(),
                                            getString(R.string.antelopwhitelabel_cardactivationfeature_item_description_online_banking),
                                            method.labels?.firstOrNull()
                                        )
                                        CardActivationMethod.Type.Ivr -> String.format(
                                            Locale.getDefault(),
                                            getString(R.string.antelopwhitelabel_cardactivationfeature_item_description_ivr),
                                            method.labels?.firstOrNull()
                                        )
                                    },
                                    iconDrawable = AppCompatResources.getDrawable(
                                        requireContext(),
                                        when (method.type) {
                                            // The icon is chosen by method type, with one drawable
                                            // for each of the seven types.
                                            CardActivationMethod.Type.Sms -> R.drawable.antelopwhitelabel_cardactivationfeature_item_sms
                                            CardActivationMethod.Type.Email -> R.drawable.antelopwhitelabel_cardactivationfeature_item_mail
                                            CardActivationMethod.Type.OnlineBanking -> R.drawable.antelopwhitelabel_cardactivationfeature_item_online_banking
                                            CardActivationMethod.Type.CustomerService -> R.drawable.antelopwhitelabel_cardactivationfeature_item_customer_service
                                            CardActivationMethod.Type.App -> R.drawable.antelopwhitelabel_cardactivationfeature_item_app
                                            CardActivationMethod.Type.OutboundCall -> R.drawable.antelopwhitelabel_cardactivationfeature_item_outbound_call
                                            CardActivationMethod.Type.Ivr -> R.drawable.antelopwhitelabel_cardactivationfeature_item_ivr
                                        }
                                    ),
                                    onClickAction = onItemClick
                                )
                            }

                            (binding as AntelopwhitelabelCardactivationfeatureMainBinding).recyclerView.adapter =
                                BaseListAdapter(methodItems)
                        } else {
                            // Call method
                            val method = state.methods.first()

                            // first() throws on an empty list, so this path needs at least one
                            // method. Any other methods are ignored.
                            onActivationMethodSelected(
                                this,
                                state.card.id,
                                state.activatingEmvApplicationId,
                                method
                            )
                        }

                        (binding as AntelopwhitelabelCardactivationfeatureMainBinding).cardView.bindCard(state.card)
                    }
                    is ActivationState.Inactive -> {
                        // An inactive card shows the refused dialog, and its action ends the
                        // feature.
                        DialogFactory.createAlertDialog(
                            requireContext(),
                            resources.getString(R.string.antelopwhitelabel_cardactivationfeature_refused_title),
                            resources.getString(R.string.antelopwhitelabel_cardactivationfeature_refused_description)
                        ) {
                            finishFeature()
                        }.show()
                    }
                    is ActivationState.Pending -> {
                        // A pending activation shows the success dialog, then ends the feature.
                        DialogFactory.createSimpleDialog(
                            requireContext(),
                            resources.getString(R.string.antelopwhitelabel_cardactivationfeature_success_title),
                            resources.getString(R.string.antelopwhitelabel_cardactivationfeature_success_description)
                        ) {
                            finishFeature()
                        }.show()
                    }
                    is ActivationState.Error -> {
                        // The title depends on the error code: 2009 gives the card-not-active
                        // title, 2010 and 5001 both give the blocked title, and any other code
                        // gives the generic title. The message is the error detail when there is
                        // one, otherwise the generic description.
                        DialogFactory.createAlertDialog(
                            requireContext(),
                            getString(
                                when (state.error.code) {
                                    2009 -> R.string.antelopwhitelabel_core_error_title_card_not_active
                                    2010, 5001 -> R.string.antelopwhitelabel_cardactivationfeature_error_card_blocked_title
                                    else -> R.string.antelopwhitelabel_core_error_title_other
                                }
                            ),
                            getString(state.error.detail ?: R.string.antelopwhitelabel_core_error_description_other)
                        ) {
                            // Cancel feature if failure
                            finishFeature()
                        }.show()
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * Shows a text input dialog; its positive button passes the typed code along with the ids
     * needed to submit and then reload.
     */
    private fun promptActivationCode(cardId: String, emvApplicationId: String) {
        val inputDialog = createInputDialog(
            requireContext(),
            getString(R.string.antelopwhitelabel_cardactivationfeature_activation_code_prompt_title),
            getString(R.string.antelopwhitelabel_cardactivationfeature_activation_code_prompt_description)
        ) { code: String ->
            handleInputDialogPositiveButtonClick(cardId, emvApplicationId, code)
        }
        inputDialog.show()
    }

    /**
     * Submits the code under a progress dialog that each outcome dismisses before acting on it.
     */
    private fun handleInputDialogPositiveButtonClick(cardId: String, emvApplicationId: String, code: String) {
        logger.log(Level.DEBUG, logTag, "submitActivationCode")
        val progressDialog = DialogFactory.createProgressDialog(requireContext()).create()
        progressDialog.show()
        // Each submission adds a new observer bound to the view lifecycle, so every code the user
        // enters is handled on its own.
        viewModel.submitActivationCode(requireContext(), emvApplicationId, code)
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ActivationOutcome.Completed -> {
                        progressDialog.dismiss()
                        logger.log(Level.DEBUG, logTag, "submitActivationCode - Success")
                        // After success the card context is reloaded, and the state observer
                        // decides what to show, for example the pending dialog.
                        checkSecurityAndLoadCard(this, cardId)
                    }
                    is ActivationOutcome.Failed -> {
                        progressDialog.dismiss()
                        handleActivationCodeSubmissionError(result, cardId)
                    }
                }
            }
    }

    /**
     * Maps the failure code to dialog text: 16003 shows the incorrect-code strings, 16004 the
     * expired-code strings, and any other code the refused strings.
     */
    private fun handleActivationCodeSubmissionError(failure: ActivationOutcome.Failed, cardId: String) {
        logger.log(Level.DEBUG, logTag, "submitActivationCode - Error")
        val title: String
        val message: String
        when (failure.error.code) {
            16003 -> {
                title = resources.getString(R.string.antelopwhitelabel_cardactivationfeature_activation_code_incorrect_title)
                message = resources.getString(R.string.antelopwhitelabel_cardactivationfeature_activation_code_incorrect_description)
            }
            16004 -> {
                title = resources.getString(R.string.antelopwhitelabel_cardactivationfeature_activation_code_expired_title)
                message = resources.getString(R.string.antelopwhitelabel_cardactivationfeature_activation_code_expired_description)
            }
            else -> {
                title = resources.getString(R.string.antelopwhitelabel_cardactivationfeature_refused_title)
                message = resources.getString(R.string.antelopwhitelabel_cardactivationfeature_refused_description)
            }
        }
        // The dialog's action decides what comes next. For example, code 16004 shows the expired
        // text and then reloads the card, while 16005, which has no branch of its own above, shows
        // the refused text and then ends the feature.
        val errorDialog = DialogFactory.createAlertDialog(requireContext(), title, message) {
            // Leave the feature on this error code, otherwise reload the card
            if (failure.error.code == 16005) {
                finishFeature()
            } else {
                checkSecurityAndLoadCard(this, cardId)
            }
        }
        errorDialog.show()
    }
}
