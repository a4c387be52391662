package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each card screen is the start of its feature's graph, under the graph id the feature launches,
 * and takes the launch bundle's api reference and persistence flag (activation also its card).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardGraphsTest {

    @Test
    fun eachCardFeatureStartsOnItsScreenWithTheLaunchBundle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity)
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        val screens = mapOf(
            R.navigation.antelopwhitelabel_cardlistfeature_navigation to
                (R.id.cardListGraph to "cardlistfeature.presentation.CardListFragment"),
            R.navigation.antelopwhitelabel_cardenrollmentfeature_navigation to
                (R.id.cardEnrollmentGraph to "cardenrollmentfeature.presentation.CardEnrollmentFragment"),
            R.navigation.antelopwhitelabel_cardactivationfeature_navigation to
                (R.id.cardActivationGraph to "cardactivationfeature.presentation.CardActivationFragment"),
        )
        for ((navigation, expected) in screens) {
            val graph = controller.navInflater.inflate(navigation)
            val start = graph.findNode(graph.startDestination) as FragmentNavigator.Destination
            assertEquals(expected.first, graph.id)
            assertEquals("fr.welvivik.whitelabel." + expected.second, start.className)
            assertTrue(start.arguments.keys.containsAll(listOf("api_vm_ref", "data_vm_persist_keep")))
        }
        val activation = controller.navInflater.inflate(R.navigation.antelopwhitelabel_cardactivationfeature_navigation)
        assertTrue("cardId" in activation.findNode(activation.startDestination)!!.arguments)
    }
}
