/*
 * Inflates the card features' navigation graphs with a real NavController so that fragment
 * destinations resolve. It then compares each graph's id, start screen class, declared arguments
 * and actions with expected values and with the generated directions and args classes. The
 * inflater is rebuilt before each test.
 */
package fr.welvivik.whitelabel.carddetailfeature.presentation

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.FragmentNavigator
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The card features' graphs: each screen is the start of its feature's graph and takes the launch
 * bundle; a card waiting for its terms is sent on to them in place of its detail, while the terms
 * row keeps the detail to come back to, and both hand the card on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardGraphsTest {

    /**
     * Set by createInflater before each test.
     */
    private lateinit var inflater: NavInflater

    @Before
    fun createInflater() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A FragmentNavigator must be registered here, or inflating graphs with fragment
        // destinations fails because no navigator for them is found.
        val controller = NavController(activity)
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        inflater = controller.navInflater
    }

    @Test
    fun eachCardFeatureStartsOnItsScreenWithTheLaunchBundle() {
        // Maps each graph resource to its expected graph id and to its start fragment class, the
        // class given after the common package prefix.
        val screens = mapOf(
            R.navigation.antelopwhitelabel_cardlistfeature_navigation to
                (R.id.cardListGraph to "cardlistfeature.presentation.CardListFragment"),
            R.navigation.antelopwhitelabel_cardenrollmentfeature_navigation to
                (R.id.cardEnrollmentGraph to "cardenrollmentfeature.presentation.CardEnrollmentFragment"),
            R.navigation.antelopwhitelabel_cardactivationfeature_navigation to
                (R.id.cardActivationGraph to "cardactivationfeature.presentation.CardActivationFragment"),
        )
        for ((navigation, expected) in screens) {
            val graph = inflater.inflate(navigation)
            // The cast fails the test if the start destination is not a fragment destination.
            val start = graph.findNode(graph.startDestination) as FragmentNavigator.Destination
            assertEquals(expected.first, graph.id)
            assertEquals("fr.welvivik.whitelabel." + expected.second, start.className)
            // Every start screen declares both launch argument keys.
            assertTrue(start.arguments.keys.containsAll(listOf("api_vm_ref", "data_vm_persist_keep")))
        }
        val activation = inflater.inflate(R.navigation.antelopwhitelabel_cardactivationfeature_navigation)
        // The activation start screen also declares cardId.
        assertTrue("cardId" in activation.findNode(activation.startDestination)!!.arguments)
    }

    @Test
    fun theTermsOfTheShownCardOpenFromTheDetailWithOrWithoutIt() {
        val graph = inflater.inflate(R.navigation.antelopwhitelabel_carddetailfeature_navigation)
        val detail = graph.findNode(graph.startDestination) as FragmentNavigator.Destination
        // The start screen of the detail graph is the detail fragment.
        assertEquals(PACKAGE + "CardDetailFragment", detail.className)

        // Directions come from the generated class, so their action ids must exist on the detail
        // destination; otherwise getAction returns null and the !! below fails.
        val validation = CardDetailFragmentDirections
            .fromMainCardDetailFragmentToMainCardTermsAndConditionsValidationFragment("card-1")
        val row = CardDetailFragmentDirections.fromMainCardDetailFragmentToMainCardTermsAndConditionsFragment("card-2")
        val validationAction = detail.getAction(validation.actionId)!!
        val rowAction = detail.getAction(row.actionId)!!

        // Both actions lead to the same terms fragment class.
        for (action in listOf(validationAction, rowAction)) {
            assertEquals(PACKAGE + "CardTermsAndConditionsFragment",
                (graph.findNode(action.destinationId) as FragmentNavigator.Destination).className)
        }
        // The validation action pops up to the detail and includes it, so going back from the
        // terms skips the detail; the row action leaves it on the stack.
        assertEquals(detail.id, validationAction.navOptions!!.popUpTo)
        assertTrue(validationAction.navOptions!!.isPopUpToInclusive)
        // Null navOptions count as not inclusive.
        assertFalse(rowAction.navOptions?.isPopUpToInclusive ?: false)
        // Each direction's arguments read back with its own card id, "card-1" and "card-2" kept
        // apart.
        assertEquals("card-1", CardTermsAndConditionsFragmentArgs.fromBundle(validation.arguments).cardId)
        assertEquals("card-2", CardTermsAndConditionsFragmentArgs.fromBundle(row.arguments).cardId)
    }

    private companion object {
        /**
         * Package prefix of the detail feature's presentation classes.
         */
        const val PACKAGE = "fr.welvivik.whitelabel.carddetailfeature.presentation."
    }
}
