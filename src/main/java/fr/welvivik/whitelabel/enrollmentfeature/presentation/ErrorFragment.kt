/*
 * Shows an enrollment failure built from navigation arguments. InitializationFragment sends
 * eligibilityErrorDescription with a denial reference for an eligibility refusal, or
 * errorDescription for any other failure. On the eligibility branch, a present reference is
 * appended to the description, and the description text becomes clickable through
 * ActionClickListener with support email resources. The other branch shows the generic error title
 * and the plain description. Both branches give the action button a ClickListener2.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import fr.welvivik.whitelabel.core.utils.Level
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.cab.cabpay.R
import app.enrollment.feature.EnrollmentTag
import fr.welvivik.whitelabel.cardlistfeature.presentation.ActionClickListener
import app.ui.ClickListener2
import ui.binding.ResultBinding

internal class ErrorFragment :
    AbstractEnrollmentFragment<ResultBinding>() {

    override val logTag = "ErrorFragment"

    private val args: ErrorFragmentArgs by navArgs()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ResultBinding =
        ResultBinding.inflate(inflater, container, false)

    override fun onFeatureStart() {
        // The branch is chosen by whether an eligibility description is present, not by the denial
        // reference, so a refusal without a reference still gets the not-eligible title.
        when {
            args.eligibilityErrorDescription != null -> {
                EnrollmentTag.instance.log(Level.DEBUG, logTag, "display eligibility error")
                binding.messageText.setText(getString(R.string.antelopwhitelabel_enrollmentfeature_error_title_not_eligible))
                // A local copy is needed because the argument is read-only and the denial sentence
                // may be appended to it.
                var errorDescription = args.eligibilityErrorDescription
                args.eligibilityDenialReference?.let { denialReference ->
                    errorDescription += getString(
                        R.string.antelopwhitelabel_enrollmentfeature_error_description_eligibility_denial,
                        denialReference
                    )
                    val email = getString(R.string.antelopwhitelabel_enrollmentfeature_support_email_address)
                    val subject = getString(R.string.antelopwhitelabel_enrollmentfeature_support_email_subject)
                    val message = getString(
                        R.string.antelopwhitelabel_enrollmentfeature_support_email_message,
                        denialReference
                    )
                    // The description is clickable only when a denial reference exists, because
                    // the support email message is built from that reference.
                    binding.titleText.setOnClickListener(
                        ActionClickListener(
                            this,
                            email,
                            subject,
                            message,
                            1
                        )
                    )
                }
                // Set after the let block, so the shown text already includes any appended denial
                // sentence.
                binding.titleText.text = errorDescription
            }
            else -> {
                EnrollmentTag.instance.log(Level.DEBUG, logTag, "display error")
                binding.messageText.setText(getString(R.string.antelopwhitelabel_enrollmentfeature_error_title_other_error))
                binding.titleText.text = args.errorDescription
            }
        }
        binding.actionButton.setOnClickListener(ClickListener2(this, 1))
    }
}
