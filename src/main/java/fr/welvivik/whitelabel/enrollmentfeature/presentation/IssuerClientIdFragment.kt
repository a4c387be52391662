/*
 * Collects an issuer client id typed by the user, checks its format through the shared data view
 * model, and forwards it with a chosen wallet setting profile to the next enrollment screen.
 * onFeatureStart shows the optional profile checkbox only when a boolean resource enables it. It
 * also hands this fragment to the listeners on the input's editor action and the save button.
 * submitIssuerClientId reads the input and picks the profile string. It then navigates to the
 * phone number screen or straight to initialization, depending on another boolean resource, and
 * passes along the enrollment mode from the navigation arguments.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cab.cabpay.R
import fr.welvivik.whitelabel.core.utils.Level
import logging.navigateTo
import ui.binding.SettingsBinding

class IssuerClientIdFragment : AbstractEnrollmentFragment<SettingsBinding>(){

    companion object{
        const val DEFAULT_FLAG = 0
    }

    override val logTag: String = "IssuerClientIdFragment"

    /**
     * Typed navigation arguments; enrollmentMode is read from them and passed on unchanged to
     * whichever screen comes next.
     */
    private val navArgs: IssuerClientIdFragmentArgs by navArgs()


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater, container, false)
    }

    override fun onFeatureStart() {
        // A missing resource is logged and treated as false, so the options container stays hidden
        // instead of the screen failing.
        val displayOptions = try {
            resources.getBoolean(R.bool.antelopwhitelabel_enrollmentfeature_enable_alternative_wallet_setting_profile_selection)
        } catch (e: Resources.NotFoundException) {
            logger.logException(logTag, e)
            false
        }
        if (displayOptions) {
            binding.optionsContainer.visibility = View.VISIBLE
        }
        binding.nameInput.setOnEditorActionListener(IssuerClientIdEditorActionListener(this))
        binding.saveButton.setOnClickListener(IssuerClientIdClickListener(this))
    }

    /**
     * Reached through the listeners set in onFeatureStart; a bad format sets an error on the input
     * layout and the user stays on this screen.
     */
    fun submitIssuerClientId() {
        val issuerClientId = binding.nameInput.text.toString()
        if (dataViewModel.verifyIssuerClientIdFormat(issuerClientId)){
            logger.log(Level.DEBUG, logTag, "phone number submitted : open initialization")
            val promptPhoneNumber = resources.getBoolean(R.bool.antelopwhitelabel_enrollmentfeature_prompt_phone_number)
            val optionalJourneyAvailable = binding.optionCheckBox.isChecked
            val enableAlternativeProfile =  try {
                resources.getBoolean(R.bool.antelopwhitelabel_enrollmentfeature_enable_alternative_wallet_setting_profile_selection)
            } catch (e: Resources.NotFoundException) {
                logger.logException(logTag, e)
                false
            }
            // The alternative profile needs both the resource flag and a checked box; with the
            // flag false, a checked box still yields the default profile, matching the hidden
            // options container.
            val settingProfile = if (enableAlternativeProfile && optionalJourneyAvailable){
                resources.getString(R.string.antelopwhitelabel_enrollmentfeature_alternative_wallet_setting_profile)
            } else {
                resources.getString(R.string.antelopwhitelabel_enrollmentfeature_wallet_setting_profile)
            }
            if (promptPhoneNumber){
                // The two null arguments leave those route parameters empty; only the issuer
                // client id and the chosen profile are filled at this step.
                findNavController().navigateTo(IssuerClientIdFragmentDirections.actionIssuerClientIdToPhoneNumber(
                    vmRef,
                    navArgs.enrollmentMode,
                    null,
                    null,
                    issuerClientId,
                    settingProfile
                ))
            } else {
                findNavController().navigateTo(IssuerClientIdFragmentDirections.actionIssuerClientIdToInitialization(
                    vmRef,
                    navArgs.enrollmentMode,
                    null,
                    null,
                    null,
                    issuerClientId,
                    settingProfile
                ))
            }
        } else {
            logger.log(Level.DEBUG, logTag, "phone number submitted : invalid phone number")
            binding.nameLayout.error = getString(R.string.antelopwhitelabel_enrollmentfeature_issuer_client_id_error_invalid_client_id_format)
        }
    }
}
