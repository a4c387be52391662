package fr.welvivik.whitelabel.settingsfeature.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.viewbinding.ViewBinding
import com.cab.cabpay.R
import databinding.SettingsFeatureMainLayoutBinding
import dialog.buildProgressDialog
import dialog.createSimpleDialog
import fr.welvivik.whitelabel.core.utils.Logger
import fr.welvivik.whitelabel.core.wallet.presentation.WalletFragment
import fr.welvivik.whitelabel.core.widget.preference.PreferenceFragment
import fr.welvivik.whitelabel.settingsfeature.viewmodel.SettingsApiViewModel
import fr.welvivik.whitelabel.settingsfeature.viewmodel.SettingsDataViewModel
import fr.welvivik.whitelabel.settingsfeature.viewmodel.getApiViewModelFactoryProvider
import fr.welvivik.whitelabel.settingsfeature.vo.AuthenticationMethodDetail
import fr.welvivik.whitelabel.settingsfeature.vo.SettingsPreferencesData
import app.settings5.BiometricSettingsHandler
import app.settings5.SettingsChangeHandler
import app.settings5.TermsClickHandler
import app.listeners.SettingsClickHandler
import pin.ChangePinClickHandler
import preferences.BiometricChangeListener
import preferences.ScreenUnlockChangeListener
import settings.SettingsProperty
import state.PinActionState
import state.SettingsDataResult

internal class SettingsFragment : WalletFragment() {
    override val logger: Logger by SettingsProperty()
    private val tag = "SettingsFragment"
    private lateinit var settingsPreferences: SettingsPreferenceFragment

    override val viewModel: SettingsDataViewModel by sharedDataViewModel<SettingsDataViewModel>()
    private val apiViewModel: SettingsApiViewModel by apiViewModel<SettingsApiViewModel>(getApiViewModelFactoryProvider())

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SettingsFeatureMainLayoutBinding.inflate(inflater, container, false)
    }

    override fun onFeatureStart() {
        super.onFeatureStart()

        settingsPreferences = SettingsPreferenceFragment(this)

        bindSettingsPreferences()

        viewModel.pinActionData.run {
            // Clearing first means a repeated onFeatureStart leaves a single
            // SettingsUpdateObserver, and so a single progress dialog, on the view lifecycle
            // owner.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, SettingsUpdateObserver(this@SettingsFragment))
        }
    }

    private fun bindSettingsPreferences() {
        viewModel.getAuthenticationMethodsDetails(requireContext()).observe(viewLifecycleOwner) function@{ result ->
            if (result is SettingsDataResult.Failure) {
                // Errors with code 2001 are not reported to the user
                if ((result.error.code == 2001)) return@function

                // displayableMessage is a string resource id; without one, the generic description
                // is used.
                createSimpleDialog(
                    requireContext(),
                    resources.getString(R.string.antelopwhitelabel_core_error_title_other),
                    resources.getString(result.error.displayableMessage ?: R.string.antelopwhitelabel_core_error_description_other),
                    null
                ).f()

                return@function
            }

            if (result is SettingsDataResult.Success) {
                // associateBy keeps the last detail for a repeated type. Null methods give an
                // empty map, so every lookup in postInflate yields null and each method takes the
                // unavailable path. A Success must carry a walletId; a null one throws here.
                val preferencesData = SettingsPreferencesData(
                    result.methods?.associateBy(AuthenticationMethodDetail::type) ?: mapOf(),
                    result.walletId!!
                )

                settingsPreferences.refresh(this, preferencesData)
            }
        }
    }

    override fun getLogTag(): String = tag

    // Shows the switch for an authentication method, or hides it and returns null when it is unavailable
    private fun bindAuthenticationSwitch(
        preference: SwitchPreferenceCompat,
        preferenceShowRes: Int,
        descriptionResId: Int,
        data: AuthenticationMethodDetail?
    ): SwitchPreferenceCompat? {
        // A method counts as unavailable in three cases: no detail for the type, the show flag
        // resource set to false, or status NotSupported. Returning null lets callers skip their
        // status-specific setup.
        if ((data == null) || !resources.getBoolean(preferenceShowRes)
            || (data.status == AuthenticationMethodDetail.Status.NotSupported)
        ) {
            preference.E(false)
            return null
        }

        preference.E(true)
        // True only for Active; every other status passes false.
        preference.I(data.status == AuthenticationMethodDetail.Status.Active)
        // The description resource is a format string filled with the method label, so a format
        // "Use %s" with label "Face" gives "Use Face".
        preference.C(String.format(resources.getString(descriptionResId), data.label))
        preference.e = SettingsChangeHandler(this, data)

        return preference
    }

    private class SettingsUpdateObserver(private val fragment: SettingsFragment) : Observer<PinActionState> {
        /**
         * Built once when the observer is created, so the fragment must be attached at that point,
         * because requireContext throws otherwise.
         */
        private val progressDialog = buildProgressDialog(fragment.requireContext()).create()

        override fun onChanged(value: PinActionState) {
            val state = value

            if (state is PinActionState.AwaitingInput) {
                progressDialog.dismiss()
                fragment.apiViewModel.requestAuthentication(state.authenticationRequest, state.authenticationCallback)

                return
            }

            // An Unknown state triggers a fresh fetch of authentication method details, which
            // rebinds every preference through refresh.
            if (state is PinActionState.Unknown) {
                progressDialog.dismiss()
                fragment.bindSettingsPreferences()

                return
            }

            if (state is PinActionState.Idle) {
                progressDialog.dismiss()
                return
            }

            if (state is PinActionState.InProgress) {
                progressDialog.show()
                return
            }

            // An Error counts only while this observer's progress dialog is showing, that is,
            // after an InProgress and before any state that dismisses it. An Error with no
            // InProgress before it produces no dialog.
            if ((state !is PinActionState.Error) || !progressDialog.isShowing) {
                return
            }

            progressDialog.dismiss()

            createSimpleDialog(
                fragment.requireContext(),
                fragment.requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_error_title_settings_update_failure),
                state.error.displayableMessage?.let { fragment.requireContext().resources.getString(it) }
                    ?: fragment.requireContext().resources.getString(R.string.antelopwhitelabel_core_error_description_other)
            ) { }.f()
        }
    }

    private class SettingsPreferenceFragment(private val fragment: SettingsFragment) :
        PreferenceFragment<SettingsPreferencesData>() {
        private var categoriesAdded = false

        override fun prepareFragment() { }

        override fun preInflate() { }

        override fun postCreate() { }

        override fun postInflate(value: SettingsPreferencesData) {
            // These keys must exist in the inflated preference layout, because a missing key
            // throws at the !!.
            val securityCategory = b<PreferenceCategory>("security_category")!!
            val aboutCategory = b<PreferenceCategory>("about_category")!!
            fragment.bindAuthenticationSwitch(
                securityCategory.I<SwitchPreferenceCompat>("security_item_authentication_none")!!,
                R.bool.antelopwhitelabel_settingsfeature_show_security_item_none,
                R.string.antelopwhitelabel_settingsfeature_security_item_description_none,
                value.methods[AuthenticationMethodDetail.Type.None]
            )
            fragment.bindAuthenticationSwitch(
                securityCategory.I<SwitchPreferenceCompat>("security_item_authentication_consent")!!,
                R.bool.antelopwhitelabel_settingsfeature_show_security_item_consent,
                R.string.antelopwhitelabel_settingsfeature_security_item_description_consent,
                value.methods[AuthenticationMethodDetail.Type.Consent]
            )
            fragment.bindAuthenticationSwitch(
                securityCategory.I<SwitchPreferenceCompat>("security_item_authentication_screen_unlock")!!,
                R.bool.antelopwhitelabel_settingsfeature_show_security_item_screen_unlock,
                R.string.antelopwhitelabel_settingsfeature_security_item_description_screen_unlock,
                value.methods[AuthenticationMethodDetail.Type.ScreenUnlock]
            )?.let { settings ->
                value.methods[AuthenticationMethodDetail.Type.ScreenUnlock]?.let { detail ->
                    if (detail.status == AuthenticationMethodDetail.Status.NotConfigured) {
                        settings.B(R.string.antelopwhitelabel_settingsfeature_security_item_description_screen_unlock_not_configured)
                        // For NotConfigured, this replaces the SettingsChangeHandler that
                        // bindAuthenticationSwitch just assigned to e.
                        settings.f_3 = OpenSecuritySettingsListener(this)
                        settings.e = ScreenUnlockChangeListener.INSTANCE
                    } else {
                        settings.B(R.string.antelopwhitelabel_settingsfeature_security_item_description_screen_unlock)
                        // postInflate runs on every refresh, so this branch clears f_3 in case an
                        // earlier NotConfigured pass had set it.
                        settings.f_3 = null
                    }
                }
            }
            fragment.bindAuthenticationSwitch(
                securityCategory.I<SwitchPreferenceCompat>("security_item_authentication_device_biometric")!!,
                R.bool.antelopwhitelabel_settingsfeature_show_security_item_device_biometric,
                R.string.antelopwhitelabel_settingsfeature_security_item_description_device_biometric,
                value.methods[AuthenticationMethodDetail.Type.DeviceBiometric]
            )?.let { settings ->
                value.methods[AuthenticationMethodDetail.Type.DeviceBiometric]?.let { detail ->
                    if (detail.status == AuthenticationMethodDetail.Status.NotConfigured) {
                        settings.B(R.string.antelopwhitelabel_settingsfeature_security_item_description_device_biometric_not_configured)
                        settings.f_3 = BiometricSettingsHandler(this)
                        settings.e = BiometricChangeListener.INSTANCE
                    } else {
                        settings.B(R.string.antelopwhitelabel_settingsfeature_security_item_description_device_biometric)
                        // Clears any f_3 left by an earlier NotConfigured pass, as for screen
                        // unlock.
                        settings.f_3 = null
                    }
                }
            }

            val detailsPin = value.methods[AuthenticationMethodDetail.Type.Pin]
            val settingsItemPin = securityCategory.I<Preference>("security_item_authentication_pin")!!
            // Unlike the switches, the PIN item also requires enabled on its detail.
            if ((detailsPin == null) || !detailsPin.enabled || !resources.getBoolean(R.bool.antelopwhitelabel_settingsfeature_show_security_item_pin)) {
                settingsItemPin.E(false)
            }
            else{
                settingsItemPin.E(true)

                // Locked offers unlocking; every other status falls through to the change-PIN
                // action.
                when (detailsPin.status) {
                    AuthenticationMethodDetail.Status.Locked -> {
                        settingsItemPin.D(requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_security_item_title_unlock_pin))
                        settingsItemPin.C(requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_security_item_description_unlock_pin))
                        settingsItemPin.f_3 = SettingsClickHandler(this)
                    }

                    else -> {
                        settingsItemPin.D(requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_security_item_title_change_pin))
                        settingsItemPin.C(requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_security_item_description_change_pin))
                        settingsItemPin.f_3 = ChangePinClickHandler(this)
                    }
                }
            }

            val settingID = aboutCategory.I<Preference>("about_item_wallet_identifier")!!
            if(!resources.getBoolean(R.bool.antelopwhitelabel_settingsfeature_show_about_wallet_identifier)){
                settingID.E(false)
            }else{
                settingID.E(true)
                settingID.C(value.walletId)
            }

            // Support and terms items are bound only once
            if (!categoriesAdded) {
                val supportCategory = b<PreferenceCategory>("support_category")!!
                // Ends true if at least one of the phone, email or website strings is non-empty.
                // With all three empty, the support category gets E(false).
                var filledFlag = false

                b<Preference>("support_item_phone")!!.let { settings ->
                    getString(R.string.antelopwhitelabel_settingsfeature_support_phone_number).let { path ->
                        if (path.isNotEmpty()) {
                            settings.E(true)
                            settings.f_3 = CallCenterListener(this, path)
                            filledFlag = true
                        }
                        else settings.E(false)
                    }
                }
                b<Preference>("support_item_email")!!.let { settings ->
                    getString(R.string.antelopwhitelabel_settingsfeature_support_email_address).let { path ->
                        if (path.isNotEmpty()) {
                            settings.E(true)
                            settings.f_3 = OpenConfigDefaultListener(this, path)
                            filledFlag = true
                        }
                        else settings.E(false)
                    }
                }
                b<Preference>("support_item_website")!!.let { settings ->
                    getString(R.string.antelopwhitelabel_settingsfeature_support_web_address).let { path ->
                        if (path.isNotEmpty()) {
                            settings.E(true)
                            settings.f_3 = OpenConfigListener(this, path)
                            filledFlag = true
                        }
                        else settings.E(false)
                    }
                }

                supportCategory.E(filledFlag)

                b<Preference>("about_terms_and_conditions")!!
                    .f_3 = TermsClickHandler(this)
                categoriesAdded = true
            }

            // This loop must stay last in postInflate. It returns from the whole method on the
            // first child whose G is true, so any step placed after it would be skipped whenever
            // such a child exists. E(false) on the category runs only when no child matches,
            // including when the category has no children.
            for (i in 0 until securityCategory.K()) {
                if (securityCategory.J(i).G) {
                    securityCategory.E(true)
                    return
                }
            }

            securityCategory.E(false)
        }

        companion object {
            const val initialFlag = 0
        }
    }
}
