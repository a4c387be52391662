/*
 * Shows a card's terms and conditions in a web view and, when the card's activation method is
 * MANUAL, lets the user accept or decline them. On feature start it registers the inherited back
 * callback, then observes the card from the data view model for the id in the navigation
 * arguments. From a successful card it loads the terms page and moves the resulting web view into
 * the binding's container. Accept and decline each show a progress dialog, call the matching view
 * model method, then either finish the feature or show an error dialog. Card lookup errors either
 * finish the feature through a dialog or go to displayFatalError.
 */
package fr.welvivik.whitelabel.carddetailfeature.presentation

import logging.BaseLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.cab.cabpay.R
import app.ui.cards.ActionButtonsBinding
import dialogs.DialogFactory
import fr.welvivik.whitelabel.carddetailfeature.viewmodel.CardDetailApiViewModel
import fr.welvivik.whitelabel.carddetailfeature.viewmodel.CardDetailDataViewModel
import fr.welvivik.whitelabel.carddetailfeature.viewmodel.getApiViewModelFactoryProvider
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import fr.welvivik.whitelabel.core.widget.webview.WebViewEvent
import kotlinx.coroutines.launch
import app.carddetail.Logger
import cardstate.CardResult
import cardstate.TermsResult
import app.model.ActivationMethod

/**
 * The binding is always an ActionButtonsBinding, because createBinding inflates only that type.
 */
class CardTermsAndConditionsFragment : WalletFragment<ViewBinding>() {

    override val logger: BaseLogger by Logger()
    override val logTag: String = "CardTermsAndConditionsFragment"

    private val navArgs: CardTermsAndConditionsFragmentArgs by navArgs()

    /**
     * The cast holds because createBinding returns ActionButtonsBinding. A different binding type
     * there would make every access throw ClassCastException.
     */
    private val termsBinding: ActionButtonsBinding
        get() = binding as ActionButtonsBinding

    private val viewModel: CardDetailDataViewModel by sharedDataViewModel()

    private val apiViewModel: CardDetailApiViewModel by sharedApiViewModel(getApiViewModelFactoryProvider())

    /**
     * Hands the shared data view model to the base class. Every request in onFeatureStart goes
     * through this method.
     */
    override fun getViewModel(): CardDetailDataViewModel {
        return this.viewModel
    }

    /**
     * Passing false for attachToParent leaves attaching the inflated view to the fragment
     * machinery.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ActionButtonsBinding.inflate(inflater, container, false)
    }

    override fun onFeatureStart() {
        super.onFeatureStart()

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // does not outlive the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, backCallback)

        // Each emission is handled from scratch. A repeated Success adds another web view observer
        // and replaces both click listeners.
        getViewModel().getCard(requireContext(), navArgs.cardId).observe(this@CardTermsAndConditionsFragment.viewLifecycleOwner) { cardDetailResult ->
            when (cardDetailResult) {
                is CardResult.Success -> {
                    logger.log(Level.DEBUG, logTag, "display card terms and conditions : success")

                    val cardTermsAndConditionsUrl = cardDetailResult.cardDetail.card.termsAndConditions!!.uri.path!!

                    getViewModel()
                        .displayCardTermsAndConditions(requireContext(), cardTermsAndConditionsUrl)
                        .observe(this@CardTermsAndConditionsFragment.viewLifecycleOwner) {
                            // Any other WebViewEvent is ignored, so the container stays as it was
                            // until a ready event arrives.
                            if (it is WebViewEvent.WebViewReady) {
                                // move the web view into the container
                                (it.webView.parent as ViewGroup?)?.removeView(it.webView)

                                // Clearing the container first means that a repeated ready event
                                // leaves exactly one web view shown.
                                termsBinding.container.removeAllViews()
                                // The removal from the old parent above is needed because a View
                                // may have only one parent. Otherwise addView throws
                                // IllegalStateException.
                                termsBinding.container.addView(it.webView)
                            }
                        }

                    // The same !! precondition applies here. For any method other than MANUAL, no
                    // listeners are set and the buttons keep the visibility given by the layout.
                    val activationMethod = cardDetailResult.cardDetail.card.termsAndConditions!!.activation.getMethod()
                    
                    if (activationMethod == ActivationMethod.MANUAL) {
                        termsBinding.primaryButton.visibility = View.VISIBLE
                        termsBinding.primaryButton.setOnClickListener {
                            lifecycleScope.launch {
                                logger.log(
                                    Level.DEBUG,
                                    logTag,
                                    "launching card terms and conditions approve"
                                )

                                // The progress dialog is shown before the request starts. It is
                                // dismissed on the first emission of any kind, including one that
                                // is neither Success nor Error.
                                val progressDialog = DialogFactory.createProgressDialog(requireContext())
                                    .show()

                                // Each click starts a new request and a new observation bound to
                                // the view lifecycle. Repeated taps can therefore stack progress
                                // dialogs and observers.
                                getViewModel().approveTermsAndConditions(
                                    requireContext(),
                                    navArgs.cardId
                                ).observe(
                                    this@CardTermsAndConditionsFragment.viewLifecycleOwner
                                ) {
                                    progressDialog.dismiss()
                                    // Emissions that are neither Success nor Error only dismiss
                                    // the dialog.
                                    if (it is TermsResult.Success) {
                                        logger.log(
                                            Level.DEBUG,
                                            logTag,
                                            "card terms and conditions approve success"
                                        )

                                        // Finishing the feature on success leaves this screen once
                                        // the terms are approved.
                                        finishFeature()
                                    } else if (it is TermsResult.Error) {
                                        logger.log(
                                            Level.DEBUG,
                                            logTag,
                                            "card terms and conditions approve error"
                                        )

                                        // error.detail is used as a string resource id when
                                        // present. If it is null, the generic error description is
                                        // shown instead.
                                        DialogFactory.createSimpleDialog(
                                                context = requireContext(),
                                                title = getString(R.string.antelopwhitelabel_carddetailfeature_terms_approval_dialog_error_title),
                                                message = it.error.detail?.let { displayableMessage ->
                                                    getString(displayableMessage)
                                                }
                                                    ?: getString(R.string.antelopwhitelabel_core_error_description_other),
                                                onDismissAction = null
                                            )
                                            .show()
                                    }
                                }
                            }
                        }

                        termsBinding.secondaryButton.visibility = View.VISIBLE
                        termsBinding.secondaryButton.setOnClickListener {
                            // The decline request is passed as onDismissAction, so it runs only
                            // when DialogFactory invokes that action for this confirmation dialog.
                            DialogFactory.createDialogWithNegativeButton(
                                    context = requireContext(),
                                    title = getString(R.string.antelopwhitelabel_carddetailfeature_decline_terms_dialog_confirmation_title),
                                    message = getString(R.string.antelopwhitelabel_carddetailfeature_decline_terms_dialog_confirmation_description),
                                    onDismissAction = {
                                        logger.log(
                                            Level.DEBUG,
                                            logTag,
                                            "launching card terms and conditions decline"
                                        )

                                        val progressDialog = DialogFactory.createProgressDialog(requireContext())
                                            .show()

                                        getViewModel().declineTermsAndConditions(
                                            requireContext(),
                                            navArgs.cardId
                                        ).observe(
                                            this@CardTermsAndConditionsFragment.viewLifecycleOwner
                                        ) {
                                            // As with approval, the progress dialog closes on any
                                            // emission from the decline request.
                                            progressDialog.dismiss()
                                            if (it is TermsResult.Success) {
                                                logger.log(
                                                    Level.DEBUG,
                                                    logTag,
                                                    "card terms and conditions decline success"
                                                )

                                                // A successful decline also finishes the feature,
                                                // exactly as a successful approval does.
                                                finishFeature()
                                            } else if (it is TermsResult.Error) {
                                                logger.log(
                                                    Level.DEBUG,
                                                    logTag,
                                                    "card terms and conditions decline error"
                                                )

                                                // This mirrors the approval error dialog, but with a
                                                // decline-specific title. The message falls back to
                                                // the same generic description.
                                                DialogFactory.createSimpleDialog(
                                                        context = requireContext(),
                                                        title = getString(R.string.antelopwhitelabel_carddetailfeature_terms_decline_dialog_error_title),
                                                        message = it.error.detail?.let { displayableMessage ->
                                                            getString(displayableMessage)
                                                        }
                                                            ?: getString(R.string.antelopwhitelabel_core_error_description_other),
                                                        onDismissAction = null
                                                    )
                                                    .show()
                                            }
                                        }
                                    }
                                )
                                .show()
                        }
                    }
                }
                is CardResult.Error -> {
                    logger.log(Level.DEBUG, logTag, "display card terms and conditions : error")

                    // Error code 5001 shows a dialog whose dismiss action finishes the feature.
                    // Every other code is handed to displayFatalError.
                    when (cardDetailResult.error.code) {
                        // card not found
                        5001 -> {
                            DialogFactory.createSimpleDialog(
                                    context = requireContext(),
                                    title = (resources
                                        .getString(R.string.antelopwhitelabel_core_error_title_card_not_found)),
                                    message = resources
                                        .getString(R.string.antelopwhitelabel_core_error_description_card_not_found),
                                    onDismissAction = { finishFeature() }
                                )
                                .show()
                        }
                        else -> {
                            // The whole error object is passed on, so the base class decides how
                            // to present it.
                            displayFatalError(cardDetailResult.error)
                        }
                    }
                }
                // Loading and null leave the screen as it is.
                else -> {}
            }
        }
    }
}
