/*
 * Reads an activation ID from passwordInput and an activation code from emailInput, checks both
 * through dataViewModel, and moves on to the next enrollment screen. onFeatureStart wires the
 * confirm button to onSubmit and hands this fragment to editor action listeners on both fields.
 * onSubmit runs both checks before it returns, so both field errors can show after one tap. When
 * both values pass, a boolean resource picks either the phone-number step or initialization; both
 * routes get MANUAL_ID_CODE mode and null issuer client ID and settings profile.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import fr.welvivik.whitelabel.core.utils.Level
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cab.cabpay.R
import app.enrollment.feature.EnrollmentTag
import logging.navigateTo
import ui.binding.FormBinding

internal class ActivationIdManualEntryFragment :
    AbstractEnrollmentFragment<FormBinding>() {

    override val logTag = "ActivationIdManualEntryFragment"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding =
        FormBinding.inflate(inflater, container, false)

    override fun onFeatureStart() {
        binding.confirmButton.setOnClickListener { onSubmit() }
        binding.passwordInput.setOnEditorActionListener(
            ActivationIdManualEntrySubmitListener(
                this
            )
        )
        binding.emailInput.setOnEditorActionListener(ActivationIdManualEntryEditorActionListener(this))
    }

    fun onSubmit() {
        val activationId = getActivationIdText()
        // The activation code comes from the emailInput field and is trimmed, so surrounding
        // spaces never reach validation or enrollment.
        val activationCode = binding.emailInput.text.toString().trim()
        // The activation code is a credential, so only its length is logged
        EnrollmentTag.instance.log(Level.DEBUG, logTag, "Activation Code entered: ${"*".repeat(activationCode.length)}")
        EnrollmentTag.instance.log(Level.DEBUG, logTag, "Activation Id entered: $activationId")
        // The flag lets both checks run before any return, so an invalid code and an invalid ID
        // each get their own field error in the same pass.
        var isActivationCodeIdDataValid = true
        if (!dataViewModel.isValidActivationCode(activationCode)) {
            EnrollmentTag.instance.log(Level.DEBUG, logTag, "invalid entered activation code")
            binding.emailLayout.error =
                getString(R.string.antelopwhitelabel_enrollmentfeature_activation_id_error_description_code_invalid_format)
            isActivationCodeIdDataValid = false
        }
        if (!dataViewModel.isValidActivationId(activationId)) {
            showIdError()
            isActivationCodeIdDataValid = false
        }
        if (!isActivationCodeIdDataValid) {
            return
        }
        EnrollmentTag.instance.log(Level.DEBUG, "ActivationCodeScanFragment", "valid data entered")
        // The safe calls with "== true" treat a null context like a false resource, which sends
        // the flow straight to initialization.
        if ((context?.resources?.getBoolean(R.bool.antelopwhitelabel_enrollmentfeature_prompt_phone_number) == true)) {
            findNavController()
                .navigateTo(
                    ActivationIdManualEntryToPhoneNumberDirections(
                        apiVmRef = vmRef,
                        enrollmentMode = EnrollmentSubmitMode.MANUAL_ID_CODE,
                        activationCode = activationCode,
                        activationId = activationId,
                        issuerClientId = null,
                        settingsProfile = null
                    )
                )
        } else {
            // phoneNumber is null on this route because the phone-number screen is skipped, so
            // InitializationFragment passes null on to enroll.
            findNavController().navigateTo(
                ActivationIdManualEntryToInitializationDirections(
                    apiVmRef = vmRef,
                    enrollmentMode = EnrollmentSubmitMode.MANUAL_ID_CODE,
                    phoneNumber = null,
                    activationId = activationId,
                    activationCode = activationCode,
                    issuerClientId = null,
                    settingsProfile = null
                )
            )
        }
    }

    /**
     * The ID is trimmed the same way as the code, so spaces around the entry don't make
     * isValidActivationId fail.
     */
    fun getActivationIdText(): String = binding.passwordInput.text.toString().trim()

    /**
     * Logs the failure and puts the invalid-format message on the ID field's layout; onSubmit
     * calls it when isValidActivationId rejects the ID.
     */
    fun showIdError() {
        EnrollmentTag.instance.log(Level.DEBUG, logTag, "invalid entered activation id")
        binding.passwordLayout.error =
            getString(R.string.antelopwhitelabel_enrollmentfeature_activation_id_error_description_id_invalid_format)
    }
}
