package fr.welvivik.whitelabel.carddetailfeature.presentation

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The card detail graph: a card waiting for its terms is sent on to them in place of its detail,
 * while the terms row keeps the detail to come back to; both hand the card on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardDetailGraphTest {

    @Test
    fun theTermsOfTheShownCardOpenFromTheDetailWithOrWithoutIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity)
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        val graph: NavGraph = controller.navInflater.inflate(R.navigation.antelopwhitelabel_carddetailfeature_navigation)
        val detail = graph.findNode(graph.startDestination) as FragmentNavigator.Destination
        assertEquals(PACKAGE + "CardDetailFragment", detail.className)

        val validation = CardDetailFragmentDirections
            .fromMainCardDetailFragmentToMainCardTermsAndConditionsValidationFragment("card-1")
        val row = CardDetailFragmentDirections.fromMainCardDetailFragmentToMainCardTermsAndConditionsFragment("card-2")
        val validationAction = detail.getAction(validation.actionId)!!
        val rowAction = detail.getAction(row.actionId)!!

        for (action in listOf(validationAction, rowAction)) {
            assertEquals(PACKAGE + "CardTermsAndConditionsFragment",
                (graph.findNode(action.destinationId) as FragmentNavigator.Destination).className)
        }
        assertEquals(detail.id, validationAction.navOptions!!.popUpTo)
        assertTrue(validationAction.navOptions!!.isPopUpToInclusive)
        assertFalse(rowAction.navOptions?.isPopUpToInclusive ?: false)
        assertEquals("card-1", CardTermsAndConditionsFragmentArgs.fromBundle(validation.arguments).cardId)
        assertEquals("card-2", CardTermsAndConditionsFragmentArgs.fromBundle(row.arguments).cardId)
    }

    private companion object {
        const val PACKAGE = "fr.welvivik.whitelabel.carddetailfeature.presentation."
    }
}
