package fr.welvivik.whitelabel.core.widget.preference

import android.os.Bundle
import android.view.View

import androidx.preference.PreferenceFragmentCompat

import com.cab.cabpay.R

import feature.ui.BaseFeatureFragment

/**
 * Abstract definition of a [PreferenceFragmentCompat].
 */
abstract class PreferenceFragment<T : Any> : PreferenceFragmentCompat() {
    // ==============================================================================================
    // Init
    // ==============================================================================================

    /**
     * Initial setting's value, as defined in [PreferenceFragment.refresh].
     */
    lateinit var initialValue: T

    // ==============================================================================================
    // Inflation
    // ==============================================================================================

    /**
     * Called right before the preference theme is applied.
     */
    abstract fun beforeThemeApplied()

    /**
     * Called right after the preference theme is applied, before the preferences are inflated.
     */
    abstract fun afterThemeApplied()

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Apply the preference theme
        val theme = requireActivity().theme
        beforeThemeApplied()
        // Forcing the style lets its values overwrite attributes already defined in the theme.
        theme.applyStyle(R.style.preferenceTheme, true)
        afterThemeApplied()

        // Inflate the XML without committing the preferences meanwhile, then show the screen named
        // by rootKey (the root when null). The XML root must be a PreferenceScreen, and so must the
        // preference named by rootKey, or IllegalArgumentException is thrown. Setting the same
        // screen again neither releases it nor schedules a rebind.
        setPreferencesFromResource(R.xml.antelopwhitelabel_settingsfeature_preference, rootKey)

        // [initialValue] is lateinit, so this throws unless refresh() stored a value first.
        applyValue(initialValue)
    }
    // ==============================================================================================
    // Usage
    // ==============================================================================================

    /**
     * Handles what is necessary to do the refresh for this given settings.
     */
    abstract fun prepareFragment()

    /**
     * Apply a value to the preference's settings as defined by [PreferenceFragment.refresh].
     */
    abstract fun applyValue(value: T)

    /**
     * Show the settings with the given [value]. When this fragment is visible the value is
     * applied right away, otherwise it is stored and this fragment replaces the preferences'
     * container.
     */
    fun refresh(fragment: BaseFeatureFragment<*>, value: T) {
        // The value is applied in place only when every check holds; any failing check falls back
        // to storing it and replacing the container.
        val shown = view
        val canUpdateOnGoing = isAdded && !isHidden && shown != null && shown.windowToken != null && shown.visibility == View.VISIBLE

        if (canUpdateOnGoing) {
            fragment.requireActivity().runOnUiThread {
                applyValue(value)
            }
        } else {
            // Stored before the transaction so it is ready when the preferences are created and
            // the value is applied.
            initialValue = value
            val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
            // Runs before this fragment is placed in the preferences container.
            prepareFragment()
            transaction.replace(R.id.preferences, this)
            transaction.commit()
        }
    }
}
