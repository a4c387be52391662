/*
 * Drives PreferenceFragment.refresh from a host BaseFeatureFragment inside an activity that owns a
 * preferences container. The first refresh happens while the settings fragment is not attached. It
 * is expected to place the fragment in that container and apply the value once the fragment is set
 * up. A second refresh, on the fragment now in place, must apply the new value directly and must
 * not call prepareFragment again.
 */
package fr.welvivik.whitelabel.core.widget.preference

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.flow.CardPushFlowTest.HostActivity
import androidx.viewbinding.ViewBinding
import com.cab.cabpay.R
import feature.ui.BaseFeatureFragment
import logging.BaseLogger
import logging.LoggerRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceFragmentTest {

    /**
     * Minimal host: its binding root is a bare FrameLayout and onFeatureStart does nothing. It
     * only gives refresh a fragment to work from.
     */
    class HostFragment : BaseFeatureFragment<ViewBinding>() {
        override val logTag = "HostFragment"
        override val logger: BaseLogger = LoggerRegistry.coreLogger
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            val root = FrameLayout(inflater.context)
            return ViewBinding { root }
        }
        override fun onFeatureStart() {}
    }

    /**
     * Records each applied value and counts the prepareFragment calls. The theme hooks do nothing.
     */
    class Settings : PreferenceFragment<String>() {
        val applied = mutableListOf<String>()
        var prepared = 0
        override fun beforeThemeApplied() {}
        override fun afterThemeApplied() {}
        override fun prepareFragment() { prepared++ }
        override fun applyValue(value: String) { applied += value }
    }

    @Test
    fun aHiddenSettingsFragmentIsPlacedWithItsValueThenAVisibleOneAppliesInPlace() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Gives the activity a view with id R.id.preferences, where the settings fragment must end
        // up.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.preferences })
        val host = HostFragment().apply { arguments = Bundle() }
        // commitNow attaches the host before refresh uses it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val settings = Settings()

        settings.refresh(host, "enabled")
        // Runs pending main-looper work, so the fragment placement and its lifecycle callbacks
        // finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(settings, activity.supportFragmentManager.findFragmentById(R.id.preferences))
        assertEquals(listOf("enabled"), settings.applied)
        assertEquals(1, settings.prepared)

        // The looper is not idled here, so the value must be applied synchronously, and prepared
        // must stay at 1.
        settings.refresh(host, "disabled")

        assertEquals(listOf("enabled", "disabled"), settings.applied)
        assertEquals(1, settings.prepared)
    }
}
