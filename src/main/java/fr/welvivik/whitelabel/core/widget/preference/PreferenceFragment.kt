package fr.welvivik.whitelabel.core.widget.preference

import a1.a_2

import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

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

    final override fun j0(rootKey: String?) {
        // Apply the preference theme
        val theme = Y().theme
        beforeThemeApplied()
        // Forcing the style lets its values overwrite attributes already defined in the theme.
        theme.applyStyle(R.style.preferenceTheme, true)
        afterThemeApplied()

        // Check the preference manager is properly initialized
        val preferenceManager = j0
            ?: throw RuntimeException("This should be called after super.onCreate.")

        // Inflate the XML without committing the preferences meanwhile
        val context = a0()
        preferenceManager.e = true
        val inflater = z0.e_2(context, preferenceManager)
        val parser = context.resources.getXml(R.xml.antelopwhitelabel_settingsfeature_preference)
        val inflated = try {
            inflater.c(parser)
        } finally {
            parser.close()
        }
        // Fails with ClassCastException if the XML root is not a PreferenceScreen.
        val screen = inflated as PreferenceScreen
        var root: Preference = screen
        // Attach the inflated preferences to the preference manager
        root.q(preferenceManager)
        preferenceManager.d?.apply()
        preferenceManager.e = false

        // Find the requested preference screen
        if (rootKey != null) {
            root = screen.I(rootKey)
            if (root !is PreferenceScreen) {
                throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
            }
        }
        val preferenceScreen = root as PreferenceScreen

        // Replace the current preference screen
        val manager = j0
        val previous = manager.g
        var changed = false
        // Identity check, so setting the same screen again neither releases it nor schedules a
        // rebind.
        if (preferenceScreen !== previous) {
            previous?.t()
            manager.g = preferenceScreen
            changed = true
        }

        if (changed && preferenceScreen != null) {
            l0 = true
            // Sends message 1 only if none is already queued, so repeated screen changes coalesce
            // into one.
            if (m0 && !o0.hasMessages(1)) {
                o0
                    .obtainMessage(1)
                    .sendToTarget()
            }
        }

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
        val canUpdateOnGoing = A() && !B() && P != null && P.windowToken != null && P.visibility == View.VISIBLE

        if (canUpdateOnGoing) {
            a_2
                .g(fragment.Y)
                .f {
                    applyValue(value)
                }
        } else {
            // Stored before the transaction so it is ready when the preferences are created and
            // the value is applied.
            initialValue = value
            val transaction = androidx.fragment.app.a_2(fragment.Y().A())
            // Runs before this fragment is placed in the preferences container.
            prepareFragment()
            transaction.h(R.id.preferences, this)
            transaction.e()
        }
    }
}
