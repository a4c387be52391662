/*
 * Opens the terms and conditions feature through a NavHostFragment. Its hand-built root graph
 * holds a plain HOME fragment and the inflated graph of the feature. The test checks the screen's
 * title and sections, that a round trip to the background does not duplicate the sections, and
 * that the button navigates back to HOME. The document loads asynchronously, so idle alternates
 * draining the main looper with short sleeps until a condition holds.
 */
package fr.welvivik.whitelabel.termsandconditionsfeature.presentation

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.flow.CardPushFlowTest.HostActivity
import app.viewmodel.ApiViewModelRegistry
import callbacks.FeatureListener
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import termsbinding.TermsAndConditionsBinding

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TermsAndConditionsFragmentTest {

    /**
     * Polls up to 50 times. Each round drains the main looper and returns as soon as done() is
     * true; otherwise it sleeps 10 ms so that work on other threads can post its results. After
     * about half a second it stops silently and leaves the outcome to the assertions.
     */
    private fun idle(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theLocalDocumentShowsItsSectionsOnceAndTheButtonCloses() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        // The app's own graph opens the feature's graph as FeatureNavigator.launchFeature asks.
        val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        val root = NavGraph(nav.navigatorProvider.getNavigator(androidx.navigation.NavGraphNavigator::class.java))
        // HOME is a bare Fragment destination with id 1, the place the button must return to.
        root.addDestination(fragments.createDestination().apply { id = HOME; className = Fragment::class.java.name })
        root.addDestination(nav.navInflater.inflate(R.navigation.antelopwhitelabel_termsandconditionsfeature_navigation))
        root.startDestination = HOME
        nav.graph = root
        val bundle = bundleOf("api_vm_ref" to ApiViewModelRegistry.registerInstance(object : FeatureListener {}),
            "data_vm_persist_keep" to false)
        nav.navigate(R.id.termsAndConditionsGraph, bundle)
        // Runs the pending navigation transaction, so the primary navigation fragment is the terms
        // screen before it is read.
        host.childFragmentManager.executePendingTransactions()

        val screen = host.childFragmentManager.primaryNavigationFragment as TermsAndConditionsFragment
        val view = TermsAndConditionsBinding.bind(screen.requireView())
        val sections = view.sections
        // Waits until the document has filled the sections container.
        idle { sections.childCount > 0 }
        assertEquals("Terms and conditions", view.title.text.toString())
        assertEquals(2, sections.childCount)
        assertEquals("2 - Personal data", sections.getChildAt(1).findViewById<TextView>(R.id.title_cgu)!!.text.toString())

        // Back from the background: the document loads again, its sections are not shown twice.
        controller.pause().stop().start().resume()
        // idle { false } always runs all 50 rounds, which gives the reload every chance to add
        // duplicate sections before the count is checked again.
        idle { false }
        assertEquals(2, sections.childCount)

        view.button.performClick()
        // A click on the button must pop back to the HOME destination.
        assertEquals(HOME, nav.currentDestination!!.id)
    }

    private companion object {
        const val HOME = 1
    }
}
