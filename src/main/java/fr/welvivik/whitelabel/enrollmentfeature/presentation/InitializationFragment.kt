/*
 * Runs the eligibility check and then enrollment, and sends the user to the error screen or
 * reports success depending on eligibilityState. onCreate starts checkEligibility once per
 * fragment instance, while onFeatureStart attaches the observer that reacts to each state. Idle is
 * treated as the signal to call enroll with the values carried in the navigation arguments. Both
 * failure states navigate to ErrorFragment, each with its own argument set. Completed hands off to
 * apiViewModel.notifySuccess.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import fr.welvivik.whitelabel.core.utils.Level
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cab.cabpay.R
import app.enrollment.feature.EnrollmentTag
import app.permissions.EnrollmentState
import initbinding.InitializationFragmentBinding
import logging.navigateTo

internal class InitializationFragment :
    AbstractEnrollmentFragment<InitializationFragmentBinding>() {

    override val logTag = "InitializationFragment"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InitializationFragmentBinding =
        InitializationFragmentBinding.inflate(inflater, container, false)

    private val args: InitializationFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This sits in onCreate rather than onFeatureStart, so recreating the view after a return
        // from the back stack does not start a second eligibility check.
        dataViewModel.checkEligibility(requireContext())
    }

    override fun onFeatureStart() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so no
        // callback touches a dead binding. This runs on every start: the observer of the
        // previous start is removed first, so each state is handled once.
        dataViewModel.eligibilityState.removeObservers(viewLifecycleOwner)
        dataViewModel.eligibilityState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is EnrollmentState.Idle -> {
                    EnrollmentTag.instance.log(Level.DEBUG, logTag, "device is eligible, going for enrollment")
                    // Every value comes straight from the navigation arguments; on the manual ID
                    // route the phone number, issuer client ID and settings profile may all be
                    // null.
                    dataViewModel.enroll(
                        context = requireContext(),
                        enrollmentMode = args.enrollmentMode,
                        activationId = args.activationId,
                        activationCode = args.activationCode,
                        phoneNumber = args.phoneNumber,
                        issuerClientId = args.issuerClientId,
                        settingsProfile = args.settingsProfile
                    )
                }
                is EnrollmentState.FailureMessage -> {
                    EnrollmentTag.instance.log(Level.DEBUG, logTag, "device is not eligible, going for error")
                    // state.code is resolved as a string resource for the description, and
                    // state.message becomes the denial reference that ErrorFragment appends and
                    // puts in the support email.
                    findNavController().navigateTo(
                        ActionInitializationToError(
                            apiVmRef = vmRef,
                            eligibilityErrorDescription = getString(state.code),
                            eligibilityDenialReference = state.message
                        )
                    )
                }
                is EnrollmentState.Failure -> {
                    EnrollmentTag.instance.log(Level.DEBUG, logTag, "initialization failed, going for error")
                    // An error without a description resource falls back to the generic error
                    // description, so ErrorFragment always gets text to show.
                    val errorDescription = state.error.detail?.let { getString(it) }
                        ?: getString(R.string.antelopwhitelabel_core_error_description_other)
                    findNavController().navigateTo(
                        ActionInitializationToError(
                            apiVmRef = vmRef,
                            errorDescription = errorDescription
                        )
                    )
                }
                // Loading changes no UI here; it is only logged.
                EnrollmentState.Loading -> {
                    EnrollmentTag.instance.log(Level.DEBUG, logTag, "enrollment loading")
                }
                EnrollmentState.Completed -> {
                    EnrollmentTag.instance.log(Level.DEBUG, logTag, "enrollment succeeded")
                    // Completion is reported to the shared apiViewModel, and this fragment does
                    // not navigate further itself.
                    apiViewModel.notifySuccess()
                }
            }
        })
    }
}
