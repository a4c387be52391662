/*
 * Screen where the user types an activation code by hand. createBinding inflates the layout and
 * checks its views. onFeatureStart hands the keyboard action and the submit button to listeners
 * built around this fragment. submitActivationCode checks the text with the shared data view
 * model. A valid code leads to one of two next screens. An invalid code shows an error on the
 * input layout and stays on this screen.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.findNavController
import com.cab.cabpay.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.welvivik.whitelabel.core.utils.Level
import logging.navigateTo
import ui.binding.InputDialogBinding

class ActivationCodeManualEntryFragment : AbstractEnrollmentFragment<InputDialogBinding>() {

    override val logTag = TAG

    companion object {
        private const val TAG = "ActivationCodeManualEntryFragment"
    }
    /**
     * The layout is inflated with attachToRoot false, so the root is returned detached. Each
     * required view is looked up by ID, and the first one missing throws a NullPointerException.
     * For example, a layout without R.id.code_input fails with its full resource name.
     */
    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): InputDialogBinding {
            val rootView = inflater.inflate(
                R.layout.antelopwhitelabel_enrollmentfeature_activation_code_manual_entry_fragment,
                container, false
            )
            val button = rootView.findViewById<Button>(R.id.button)
            if (button == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.button)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val code = rootView.findViewById<TextInputLayout>(R.id.code)
            if (code == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.code)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val codeInput = rootView.findViewById<TextInputEditText>(R.id.code_input)
            if (codeInput == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.code_input)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val guidelineTop = rootView.findViewById<Guideline>(R.id.guideline_top)
            if (guidelineTop == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.guideline_top)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val title = rootView.findViewById<TextView>(R.id.title)
            if (title == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.title)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            // The root must be a ConstraintLayout, or this cast throws. Only the button, the input
            // layout and the edit text are passed to the binding.
            return InputDialogBinding(rootView as ConstraintLayout, button, code, codeInput)
    }

    override fun onFeatureStart() {

        // Both listeners get the fragment itself, so they can reach its view models and
        // navigation.
        binding.inputText.setOnEditorActionListener(ActivationCodeEditorActionListener(this))
        binding.submitButton.setOnClickListener(ActivationCodeSubmitClickListener(this))
    }

    /**
     * The code is checked against the shared data view model. When it is valid, a boolean resource
     * picks the next screen, so a build can skip the phone-number step without any code change.
     */
    fun submitActivationCode(data: String){
        logger.log(Level.DEBUG, TAG, "Activation Code entered")
        if (dataViewModel.isValidActivationCode(data)) {
            logger.log(Level.DEBUG, "ActivationCodeScanFragment", "valid data entered");
            // If the flag is true, the code goes to the phone-number screen as its third argument.
            // If it is false, it goes to initialization as its fifth. Either way vmRef and 2 lead
            // the argument list.
            if (requireContext().resources.getBoolean(R.bool.antelopwhitelabel_enrollmentfeature_prompt_phone_number)) {
                findNavController().navigateTo(
                    ActivationCodeManualEntryFragmentDirections
                        .actionActivationCodeManualEntryToPhoneNumber(vmRef, 2, data, null, null, null)
                )
            }
            else {
                findNavController().navigateTo(ActivationCodeManualEntryFragmentDirections
                    .actionActivationCodeManualEntryToInitialization(vmRef, 2, null, null, data, null, null)
                )
            }
        } else {
            logger.log(Level.DEBUG, "ActivationCodeScanFragment", "invalid data entered");
            // No navigation happens here. The user stays on this screen with the message shown
            // under the field.
            binding.inputLayout.error=getString(R.string.antelopwhitelabel_enrollmentfeature_activation_code_manual_entry_error_invalid_activation_code)
        }

    }

}
