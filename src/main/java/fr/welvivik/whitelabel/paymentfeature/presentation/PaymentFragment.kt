/*
 * Drives a payment screen by rendering two LiveData streams from a view model shared with the
 * activity, the payment card and the payment progress, into one layout. Arguments choose how both
 * view models are built and whether an authentication check runs on creation. When the feature
 * starts, the back callback and both observers are registered. Each PaymentState branch sets the
 * visibility and text of the description, the success and error messages and the two animations.
 * Authentication requests are passed to a fragment-scoped API view model, and errors are either
 * shown inline or handed to the fatal-error handler.
 */
package fr.welvivik.whitelabel.paymentfeature.presentation

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.payment3.PaymentTag
import app.paymentflow.PaymentState
import cardstate.CardState
import app.error2.BaseError
import errors.isInlineError
import formatting.currencyFormatOf
import com.cab.cabpay.R
import databinding.AntelopwhitelabelPaymentfeatureMainBinding
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentApiViewModel
import fr.welvivik.whitelabel.paymentfeature.viewmodel.PaymentDataViewModel
import fr.welvivik.whitelabel.paymentfeature.viewmodel.getApiViewModelFactoryProvider
import app.viewmodel.DataViewModelFactory

internal class PaymentFragment : WalletFragment<AntelopwhitelabelPaymentfeatureMainBinding>() {

    override val logger by PaymentTag()
    override val logTag = "PaymentFragment"

    /**
     * Scoped to the activity, so the instance outlives this fragment; the factory gets the
     * "data_vm_persist_keep" flag and runs only when no instance exists yet, and requireArguments
     * throws if the fragment has no arguments.
     */
    private val dataViewModel: PaymentDataViewModel by activityViewModels {
        DataViewModelFactory(requireArguments().getBoolean("data_vm_persist_keep"))
    }
    /**
     * Scoped to this fragment, built by the provider from the "api_vm_ref" string, which is null
     * when the key is absent.
     */
    private val apiViewModel: PaymentApiViewModel by viewModels {
        getApiViewModelFactoryProvider()(requireArguments().getString("api_vm_ref"))
    }

    override fun getViewModel() = dataViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        // Defaults to false, so the check runs only when the caller explicitly sets the flag.
        val requestAuthentication = args.getBoolean("requestAuthentication", false)
        if (requestAuthentication) {
            dataViewModel.checkAuthentication(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the service is stopped each time this screen comes back to the
        // foreground.
        PaymentService.stop(requireContext())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AntelopwhitelabelPaymentfeatureMainBinding.inflate(inflater, container, false)

    override fun onFeatureStart() {
        super.onFeatureStart()

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again on the next start.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Observers from an earlier start are dropped before observing again below
        dataViewModel.paymentProgress.removeObservers(viewLifecycleOwner)

        logger.log(Level.DEBUG, logTag, "show")

        // A fresh card request is made on each start; a card error goes through showError, so
        // inline card errors use the same message area as payment failures.
        dataViewModel.getPaymentCard(requireContext()).observe(viewLifecycleOwner) { status ->
            when (status) {
                is CardState.Loaded -> {
                    binding.card.bindCard(status.card)
                }
                is CardState.Error -> {
                    showError(status.error)
                }
            }
        }

        dataViewModel.paymentProgress.observe(viewLifecycleOwner) { status ->
            logger.log(Level.DEBUG, logTag, "updatePaymentStatus : ${status.javaClass.simpleName}")

            when (status) {
                is PaymentState.InProgress -> {
                    logger.log(Level.DEBUG, logTag, "displayProgressScreen")

                    // Clears every text field and loops frames 0 to 320 of the progress animation
                    // with an infinite repeat count.
                    with(binding) {
                        description.visibility = View.GONE
                        messageSuccess.visibility = View.GONE
                        messageSuccess.text = ""
                        messageError.visibility = View.GONE
                        messageError.text = ""

                        animationIdle.visibility = View.GONE
                        with(animationProgress) {
                            setMinAndMaxFrame(0, 320)
                            repeatCount = ValueAnimator.INFINITE
                            playAnimation()
                            visibility = View.VISIBLE
                        }
                    }
                }
                is PaymentState.DetailsReady -> {
                    val pd = status.paymentDetails
                    logger.log(Level.DEBUG, logTag, "displaySuccessResultScreen")

                    with(binding) {
                        description.visibility = View.VISIBLE
                        description.text = getString(R.string.antelopwhitelabel_paymentfeature_description_success)
                        messageSuccess.visibility = View.VISIBLE
                        // The amount is formatted with a formatter built from the context and the
                        // payment's currency.
                        messageSuccess.text = currencyFormatOf(requireContext(), pd.currency).format(pd.amount)
                        messageError.visibility = View.VISIBLE
                        messageError.text = ""

                        animationIdle.visibility = View.GONE
                        animationProgress.playSecondSegment()
                    }
                }
                is PaymentState.Failed -> showError(status.error)
                is PaymentState.AuthenticationRequired -> {
                    // The screen is left as it was; only the request and its callback are
                    // forwarded.
                    apiViewModel.requestAuthentication(status.authenticationRequest, status.authenticationCallback)
                }
                // Restores the idle description and animation and hides the progress animation,
                // the reverse of the InProgress branch.
                PaymentState.Idle -> {
                    logger.log(Level.DEBUG, logTag, "displayIdleScreen")

                    with(binding) {
                        description.visibility = View.VISIBLE
                        description.text = getString(R.string.antelopwhitelabel_paymentfeature_description_idle)
                        messageSuccess.visibility = View.GONE
                        messageSuccess.text = ""
                        messageError.visibility = View.GONE
                        messageError.text = ""

                        animationIdle.visibility = View.VISIBLE
                        animationProgress.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Called both from the card observer and for the Failed payment state.
     */
    fun showError(e: BaseError) {
        logger.log(Level.DEBUG, logTag, "displayErrorResultScreen")

        // Errors of this kind are shown on this screen; others go to the generic handler
        if (e.isInlineError()) {
            with(binding) {
                description.visibility = View.GONE
                messageSuccess.visibility = View.GONE
                messageSuccess.text = ""
                messageError.visibility = View.VISIBLE
                // detail is treated as a string resource id; when it is null, the generic "other"
                // error description is shown.
                messageError.text = resources.getString(e.detail ?: R.string.antelopwhitelabel_core_error_description_other)

                animationIdle.visibility = View.GONE
                animationProgress.playFirstSegment()
            }
        } else {
            // For these errors, this screen's views are left unchanged and the base class handler
            // takes over.
            displayFatalError(e)
        }
    }
}
