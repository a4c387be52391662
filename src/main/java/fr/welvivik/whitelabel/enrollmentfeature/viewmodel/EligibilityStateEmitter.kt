/*
 * Turns each eligibility result collected from the wallet provisioning flow into an
 * EnrollmentState posted on the owning view model's eligibilityState.
 * EnrollmentDataViewModel.checkEligibility passes an instance to collect, so emit runs in that
 * coroutine once per flow value. Eligible becomes Idle, Available becomes Completed, and the two
 * failure kinds become Failure or a FailureMessage with a reason-specific text. Any other state
 * posts nothing.
 */
package fr.welvivik.whitelabel.enrollmentfeature.viewmodel

import com.cab.cabpay.R
import fr.welvivik.whitelabel.enrollmentfeature.vo.NotEligibleReason
import kotlinx.coroutines.flow.FlowCollector
import app.permissions.EligibilityState
import app.permissions.EnrollmentState

internal class EligibilityStateEmitter(private val viewModel: EnrollmentDataViewModel) : FlowCollector<EligibilityState> {

    /**
     * postValue hands the state to the main thread, so emit may run off it. If several values are
     * posted before that thread runs, observers see only the last one.
     */
    override suspend fun emit(value: EligibilityState) {
        if (value == EligibilityState.Eligible) {
            viewModel.eligibilityState.postValue(EnrollmentState.Idle)
        } else if (value is EligibilityState.Ineligible) {
            viewModel.eligibilityState.postValue(EnrollmentState.Failure(value.error))
        } else if (value is EligibilityState.NotEligible) {
            // Because this when is used as an expression, it must cover every NotEligibleReason,
            // so a new reason fails compilation until it gets a string here.
            val descriptionResource = when (value.reason) {
                NotEligibleReason.DeviceNotAllowed -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_device_not_allowed
                NotEligibleReason.DeviceSupportExpired -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_device_support_expired
                NotEligibleReason.ProductNotSupportedBySdk -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_no_product_supported
                NotEligibleReason.OsNotSupported -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_os_not_supported
                NotEligibleReason.OsVersionNotSupported -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_os_version_not_supported
                NotEligibleReason.CpuArchitectureNotSupported -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_cpu_architecture_not_supported
                NotEligibleReason.RootNotAllowed -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_root_not_allowed
                NotEligibleReason.NfcNotSupported -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_missing_nfc_support
                NotEligibleReason.HceNotSupported -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_missing_hce_support
                NotEligibleReason.NoTelephony -> R.string.antelopwhitelabel_enrollmentfeature_not_eligible_description_missing_telephony_hardware
            }
            // Observers get the resource id for the reason together with the state's own message
            // text.
            viewModel.eligibilityState.postValue(EnrollmentState.FailureMessage(descriptionResource, value.message))
        } else if (value == EligibilityState.Available) {
            // Available is the end of a successful enrollment, while Eligible maps to Idle.
            viewModel.eligibilityState.postValue(EnrollmentState.Completed)
        }
    }
}
