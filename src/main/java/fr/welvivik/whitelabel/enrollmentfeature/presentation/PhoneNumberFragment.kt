/*
 * Validates a phone number typed by the user and, when it matches, forwards it to initialization
 * along with every value received in the navigation arguments. onFeatureStart attaches focus,
 * editor action and button listeners that hold this fragment, giving the focus listener a country
 * code string resource.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cab.cabpay.R
import fr.welvivik.whitelabel.core.utils.Level
import logging.navigateTo
import ui.binding.PhoneNumberBinding

class PhoneNumberFragment : AbstractEnrollmentFragment<PhoneNumberBinding>() {

    companion object{
        const val DEFAULT_FLAG = 0
    }

    override val logTag: String = "PhoneNumberFragment"

    var submitted = false

    private val navArgs: PhoneNumberFragmentArgs by navArgs()


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhoneNumberBinding {
        return PhoneNumberBinding.inflate(inflater, container, false)
    }

    override fun onFeatureStart() {
        val countryCode = getString(R.string.antelopwhitelabel_enrollmentfeature_phone_number_country_code)

        binding.numberInput.onFocusChangeListener = PhoneNumberFocusListener(this, countryCode)
        binding.numberInput.setOnEditorActionListener(PhoneNumberEditorActionListener(this))
        binding.button.setOnClickListener(PhoneNumberClickListener(this, 0))

    }

    /**
     * Reached through the listeners; an invalid number sets an error on the input layout and no
     * navigation happens.
     */
    fun submitPhoneNumber() {
        val phoneNumber = binding.numberInput.text.toString()

        // The pattern needs a leading plus followed by 6 to 15 digits and nothing else: "+1234567"
        // passes, while "1234567" or "+12 345 67" fail.
        if (phoneNumber.isNotEmpty() && Regex("^\\+[0-9]{6,15}$").matches(phoneNumber)){
            logger.log(Level.DEBUG, logTag, "phone number submitted : open initialization")
            // Activation id, activation code, issuer client id and settings profile come from the
            // incoming arguments unchanged, so choices made on earlier screens survive this step.
            findNavController().navigateTo(PhoneNumberFragmentDirections.phoneNumberToInitialization(vmRef, navArgs.enrollmentMode, phoneNumber, navArgs.activationId, navArgs.activationCode, navArgs.issuerClientId, navArgs.settingsProfile))
        } else {
            logger.log(Level.DEBUG, logTag, "phone number submitted : invalid phone number")
            binding.numberLayout.error = getString(R.string.antelopwhitelabel_enrollmentfeature_phone_number_error_invalid_phone_number_format)
        }
    }
}
