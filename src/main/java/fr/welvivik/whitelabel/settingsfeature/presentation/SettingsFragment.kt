/*
 * Shows the wallet settings screen: it loads authentication method details, shows or hides one
 * switch or item per method, and runs PIN actions with progress and error dialogs. Loading goes
 * from bindSettingsPreferences to the data view model's LiveData. A Success becomes a
 * SettingsPreferencesData that the nested preference fragment's applyValue turns into visibility,
 * summaries and listeners. A second observer on pinActionState drives a progress dialog, passes
 * authentication requests to the API view model, and reloads details when the state becomes
 * Unknown. onFeatureStart must assign settingsPreferences before bindSettingsPreferences
 * subscribes, because the load callback refreshes that fragment.
 */
package fr.welvivik.whitelabel.settingsfeature.presentation

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.fragment.app.viewModels
import com.cab.cabpay.R
import databinding.SettingsFeatureMainLayoutBinding
import app.viewmodel.DataViewModelFactory
import dialogs.DialogFactory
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
import logging.BaseLogger
import settings.SettingsProperty
import state.PinActionState
import state.SettingsDataResult

/**
 * Hosts both view models and the preference fragment, and supplies bindAuthenticationSwitch and
 * bindSettingsPreferences to its nested classes.
 */
internal class SettingsFragment : WalletFragment<SettingsFeatureMainLayoutBinding>() {
    override val logger: BaseLogger by SettingsProperty()
    override val logTag = "SettingsFragment"
    /**
     * Created anew in each onFeatureStart. Reading it before the first onFeatureStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsPreferences: SettingsPreferenceFragment

    /**
     * Built lazily on first access. requireArguments throws if the fragment has no arguments, and
     * getBoolean yields false when the key is absent.
     */
    private val dataViewModel: SettingsDataViewModel by viewModels {
        DataViewModelFactory(requireArguments().getBoolean("data_vm_persist_keep"))
    }

    override fun getViewModel(): SettingsDataViewModel = dataViewModel

    /**
     * getApiViewModelFactoryProvider() returns a function that is applied to the "api_vm_ref"
     * argument. getString yields null when that key is missing, and the null is passed on
     * unchanged.
     */
    val apiViewModel: SettingsApiViewModel by viewModels {
        getApiViewModelFactoryProvider()(requireArguments().getString("api_vm_ref"))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsFeatureMainLayoutBinding {
        // Passes false for attachToParent, as fragment views must not attach themselves; the
        // fragment manager adds the view to the container.
        return SettingsFeatureMainLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters here: the preference fragment is created first, then details are loaded, then
     * the PIN state observer is attached.
     */
    override fun onFeatureStart() {
        super.onFeatureStart()

        // A fresh instance starts with categoriesAdded false, so its first applyValue binds the
        // support and terms items again.
        settingsPreferences = SettingsPreferenceFragment(this)

        bindSettingsPreferences()

        // removeObservers first keeps repeated starts from stacking several SettingsUpdateObserver
        // instances, each with its own progress dialog. The new observer receives the LiveData's
        // latest value once the lifecycle is active.
        dataViewModel.pinActionState.run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, SettingsUpdateObserver(this@SettingsFragment))
        }
    }

    /**
     * Called from onFeatureStart and again by SettingsUpdateObserver when the PIN state turns
     * Unknown, so it must stay safe to call more than once on the same view lifecycle.
     */
    private fun bindSettingsPreferences() {
        // Each rebind replaces the earlier observer, so one load shows one result.
        dataViewModel.getAuthenticationMethodsDetails(requireContext()).apply { removeObservers(viewLifecycleOwner) }
            .observe(viewLifecycleOwner) function@{ result ->
            if (result is SettingsDataResult.Failure) {
                // Errors with code 2001 are not reported to the user
                if ((result.error.code == 2001)) return@function

                // result.error.detail is a string resource id. When it is null, the generic
                // description resource is shown under the generic title.
                DialogFactory.createSimpleDialog(
                    requireContext(),
                    resources.getString(R.string.antelopwhitelabel_core_error_title_other),
                    resources.getString(result.error.detail ?: R.string.antelopwhitelabel_core_error_description_other),
                    null
                ).show()

                return@function
            }

            if (result is SettingsDataResult.Success) {
                // associateBy keeps the last detail for a repeated type. Null methods give an
                // empty map, so every lookup in applyValue yields null and each method takes the
                // unavailable path. A Success must carry a walletId; a null one throws here.
                val preferencesData = SettingsPreferencesData(
                    result.methods?.associateBy(AuthenticationMethodDetail::type) ?: mapOf(),
                    result.walletId!!
                )

                // Only Success reaches this point. A result that is neither Failure nor Success
                // changes nothing on screen.
                settingsPreferences.refresh(this, preferencesData)
            }
        }
    }

    /**
     * Opens a system settings screen.
     */
    fun launchIntent(intent: Intent) {
        // If no activity resolves the intent, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        startActivity(intent)
    }

    // Shows the switch for an authentication method, or hides it and returns null when it is unavailable
    private fun bindAuthenticationSwitch(
        preference: SwitchPreferenceCompat,
        preferenceShowRes: Int,
        descriptionResId: Int,
        data: AuthenticationMethodDetail?
    ): SwitchPreferenceCompat? {
        // Hides the switch in three cases: no detail, the show flag resource is false, or the
        // status is NotSupported. For example, a NotConfigured detail with the flag true is still
        // shown, but unchecked.
        if ((data == null) || !resources.getBoolean(preferenceShowRes)
            || (data.status == AuthenticationMethodDetail.Status.NotSupported)
        ) {
            preference.isVisible = false
            return null
        }

        preference.isVisible = true
        // Only Active checks the switch. Every other supported status, NotConfigured included,
        // leaves it unchecked.
        preference.isChecked = data.status == AuthenticationMethodDetail.Status.Active
        // The description resource is used as a format pattern, with the method's label as its
        // argument.
        preference.summary = String.format(resources.getString(descriptionResId), data.label)
        // Each bind installs a new handler that holds the current detail, so a later refresh
        // replaces stale details.
        preference.onPreferenceChangeListener = SettingsChangeHandler(this, data)

        return preference
    }

    /**
     * Reacts to PIN action states in the order they are checked below. A state that matches none
     * of them is ignored.
     */
    private class SettingsUpdateObserver(private val fragment: SettingsFragment) : Observer<PinActionState?> {
        /**
         * The dialog is built once per observer with the fragment's current context, and is only
         * shown or dismissed later.
         */
        private val progressDialog = DialogFactory.createProgressDialog(fragment.requireContext()).create()

        // A flow starting sets null first; it matches no state below.
        override fun onChanged(value: PinActionState?) {
            val state = value

            if (state is PinActionState.AwaitingInput) {
                progressDialog.dismiss()
                // The progress dialog is dismissed before the request and callback go to
                // apiViewModel.
                fragment.apiViewModel.requestAuthentication(state.authenticationRequest, state.authenticationCallback)

                return
            }

            if (state is PinActionState.Unknown) {
                progressDialog.dismiss()
                // Unknown triggers a full reload of the method details, which in turn refreshes
                // every switch.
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

            // An Error appears only while the progress dialog is showing. An observer attached
            // afresh has a dialog that is not showing, so an Error it receives as the LiveData's
            // latest value on attachment is dropped.
            if ((state !is PinActionState.Error) || !progressDialog.isShowing) {
                return
            }

            progressDialog.dismiss()

            // Shows the error's detail resource when present, otherwise the generic description.
            // The trailing lambda does nothing.
            DialogFactory.createSimpleDialog(
                fragment.requireContext(),
                fragment.requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_error_title_settings_update_failure),
                state.error.detail?.let { fragment.requireContext().resources.getString(it) }
                    ?: fragment.requireContext().resources.getString(R.string.antelopwhitelabel_core_error_description_other)
            ) { }.show()
        }
    }

    /**
     * Holds the outer fragment so that applyValue can reuse its bindAuthenticationSwitch helper.
     * Several listeners also receive this fragment.
     */
    internal class SettingsPreferenceFragment(val settingsFragment: SettingsFragment) :
        PreferenceFragment<SettingsPreferencesData>() {
        /**
         * Per instance. Since each onFeatureStart makes a new instance, the flag is reset on every
         * start.
         */
        private var categoriesAdded = false

        override fun prepareFragment() { }

        override fun beforeThemeApplied() { }

        override fun afterThemeApplied() { }

        /**
         * Runs the steps in this order: four authentication switches, the PIN item, the wallet
         * identifier, the one-time support and terms binding, and last the security category's
         * visibility.
         */
        override fun applyValue(value: SettingsPreferencesData) {
            // Both lookups use !!, so a preference layout without these keys throws
            // NullPointerException here.
            val securityCategory = findPreference<PreferenceCategory>("security_category")!!
            val aboutCategory = findPreference<PreferenceCategory>("about_category")!!
            // For None and Consent the returned preference is ignored. Binding visibility, checked
            // state, summary and change listener is all they need.
            settingsFragment.bindAuthenticationSwitch(
                securityCategory.findPreference<SwitchPreferenceCompat>("security_item_authentication_none")!!,
                R.bool.antelopwhitelabel_settingsfeature_show_security_item_none,
                R.string.antelopwhitelabel_settingsfeature_security_item_description_none,
                value.methodMap[AuthenticationMethodDetail.Type.None]
            )
            settingsFragment.bindAuthenticationSwitch(
                securityCategory.findPreference<SwitchPreferenceCompat>("security_item_authentication_consent")!!,
                R.bool.antelopwhitelabel_settingsfeature_show_security_item_consent,
                R.string.antelopwhitelabel_settingsfeature_security_item_description_consent,
                value.methodMap[AuthenticationMethodDetail.Type.Consent]
            )
            // The let block runs only when the switch was shown, meaning a non-null return. It
            // then looks up the same detail again to read its status.
            settingsFragment.bindAuthenticationSwitch(
                securityCategory.findPreference<SwitchPreferenceCompat>("security_item_authentication_screen_unlock")!!,
                R.bool.antelopwhitelabel_settingsfeature_show_security_item_screen_unlock,
                R.string.antelopwhitelabel_settingsfeature_security_item_description_screen_unlock,
                value.methodMap[AuthenticationMethodDetail.Type.ScreenUnlock]
            )?.let { settings ->
                value.methodMap[AuthenticationMethodDetail.Type.ScreenUnlock]?.let { detail ->
                    if (detail.status == AuthenticationMethodDetail.Status.NotConfigured) {
                        // This replaces the label-formatted summary from bindAuthenticationSwitch
                        // with the not-configured text.
                        settings.setSummary(R.string.antelopwhitelabel_settingsfeature_security_item_description_screen_unlock_not_configured)
                        // For NotConfigured, this replaces the SettingsChangeHandler that
                        // bindAuthenticationSwitch just assigned as change listener.
                        settings.onPreferenceClickListener = OpenSecuritySettingsListener(this)
                        // The shared INSTANCE becomes the change listener for the not-configured
                        // case.
                        settings.onPreferenceChangeListener = ScreenUnlockChangeListener.INSTANCE
                    } else {
                        settings.setSummary(R.string.antelopwhitelabel_settingsfeature_security_item_description_screen_unlock)
                        // applyValue runs on every refresh, so this branch clears the click listener
                        // in case an earlier NotConfigured pass had set it.
                        settings.onPreferenceClickListener = null
                    }
                }
            }
            // The device biometric switch follows the same pattern as screen unlock. When not
            // configured, a click goes to BiometricSettingsHandler and changes go to
            // BiometricChangeListener.INSTANCE.
            settingsFragment.bindAuthenticationSwitch(
                securityCategory.findPreference<SwitchPreferenceCompat>("security_item_authentication_device_biometric")!!,
                R.bool.antelopwhitelabel_settingsfeature_show_security_item_device_biometric,
                R.string.antelopwhitelabel_settingsfeature_security_item_description_device_biometric,
                value.methodMap[AuthenticationMethodDetail.Type.DeviceBiometric]
            )?.let { settings ->
                value.methodMap[AuthenticationMethodDetail.Type.DeviceBiometric]?.let { detail ->
                    if (detail.status == AuthenticationMethodDetail.Status.NotConfigured) {
                        settings.setSummary(R.string.antelopwhitelabel_settingsfeature_security_item_description_device_biometric_not_configured)
                        settings.onPreferenceClickListener = BiometricSettingsHandler(this)
                        settings.onPreferenceChangeListener = BiometricChangeListener.INSTANCE
                    } else {
                        settings.setSummary(R.string.antelopwhitelabel_settingsfeature_security_item_description_device_biometric)
                        // Clears any click listener left by an earlier NotConfigured pass, as for
                        // screen unlock.
                        settings.onPreferenceClickListener = null
                    }
                }
            }

            val detailsPin = value.methodMap[AuthenticationMethodDetail.Type.Pin]
            val settingsItemPin = securityCategory.findPreference<Preference>("security_item_authentication_pin")!!
            // Unlike the switches, the PIN item checks the enabled flag rather than a NotSupported
            // status. It is shown only when a detail exists, it is enabled, and the show flag
            // resource is true.
            if ((detailsPin == null) || !detailsPin.enabled || !resources.getBoolean(R.bool.antelopwhitelabel_settingsfeature_show_security_item_pin)) {
                settingsItemPin.isVisible = false
            }
            else{
                settingsItemPin.isVisible = true

                // Locked turns the item into an unlock action handled by SettingsClickHandler.
                // Every other status offers a PIN change through ChangePinClickHandler.
                when (detailsPin.status) {
                    AuthenticationMethodDetail.Status.Locked -> {
                        settingsItemPin.title = requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_security_item_title_unlock_pin)
                        settingsItemPin.summary = requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_security_item_description_unlock_pin)
                        settingsItemPin.onPreferenceClickListener = SettingsClickHandler(this)
                    }

                    else -> {
                        settingsItemPin.title = requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_security_item_title_change_pin)
                        settingsItemPin.summary = requireContext().resources.getString(R.string.antelopwhitelabel_settingsfeature_security_item_description_change_pin)
                        settingsItemPin.onPreferenceClickListener = ChangePinClickHandler(this)
                    }
                }
            }

            val settingID = aboutCategory.findPreference<Preference>("about_item_wallet_identifier")!!
            // The show flag alone decides visibility. When shown, the summary is the walletId that
            // the Success result must carry.
            if(!resources.getBoolean(R.bool.antelopwhitelabel_settingsfeature_show_about_wallet_identifier)){
                settingID.isVisible = false
            }else{
                settingID.isVisible = true
                settingID.summary = value.walletId
            }

            // Support and terms items are bound only once
            if (!categoriesAdded) {
                val supportCategory = findPreference<PreferenceCategory>("support_category")!!
                // Ends true if at least one of the phone, email or website strings is non-empty.
                // With all three empty, the support category is hidden.
                var filledFlag = false

                // Each support item is shown only when its string resource is non-empty, and then
                // gets a listener built from that string. Phone uses CallCenterListener, email
                // OpenConfigDefaultListener, and website OpenConfigListener.
                findPreference<Preference>("support_item_phone")!!.let { settings ->
                    getString(R.string.antelopwhitelabel_settingsfeature_support_phone_number).let { path ->
                        if (path.isNotEmpty()) {
                            settings.isVisible = true
                            settings.onPreferenceClickListener = CallCenterListener(this, path)
                            filledFlag = true
                        }
                        else settings.isVisible = false
                    }
                }
                findPreference<Preference>("support_item_email")!!.let { settings ->
                    getString(R.string.antelopwhitelabel_settingsfeature_support_email_address).let { path ->
                        if (path.isNotEmpty()) {
                            settings.isVisible = true
                            settings.onPreferenceClickListener = OpenConfigDefaultListener(this, path)
                            filledFlag = true
                        }
                        else settings.isVisible = false
                    }
                }
                findPreference<Preference>("support_item_website")!!.let { settings ->
                    getString(R.string.antelopwhitelabel_settingsfeature_support_web_address).let { path ->
                        if (path.isNotEmpty()) {
                            settings.isVisible = true
                            settings.onPreferenceClickListener = OpenConfigListener(this, path)
                            filledFlag = true
                        }
                        else settings.isVisible = false
                    }
                }

                // Example: an empty phone string, a non-empty email and an empty website string
                // make filledFlag true, so the category shows with only the email item.
                supportCategory.isVisible = filledFlag

                // The terms item always gets its click handler. The item has no visibility check,
                // unlike the support entries.
                findPreference<Preference>("about_terms_and_conditions")!!
                    .onPreferenceClickListener = TermsClickHandler(this)
                // Set only after every one-time step has run, so later refreshes on this instance
                // skip the whole block.
                categoriesAdded = true
            }

            // This loop must stay last in applyValue. It returns from the whole method on the
            // first visible child, so any step placed after it would be skipped whenever
            // such a child exists. Hiding the category runs only when no child matches,
            // including when the category has no children.
            for (i in 0 until securityCategory.preferenceCount) {
                if (securityCategory.getPreference(i).isVisible) {
                    securityCategory.isVisible = true
                    return
                }
            }

            // Reached only when no security child is visible, for example when every method was
            // hidden by its detail or its show flag.
            securityCategory.isVisible = false
        }

        companion object {
            const val initialFlag = 0
        }
    }
}
