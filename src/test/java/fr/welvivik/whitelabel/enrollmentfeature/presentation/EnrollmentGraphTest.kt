/*
 * Inflates the enrollment navigation graph with a real NavController. For each generated
 * Directions value it checks that the action leads to the expected fragment, and that the Args
 * class of that fragment reads back the values put in. follow resolves an action on a given source
 * node and returns the class name of its destination, which is compared with PACKAGE plus the
 * fragment name. Some chains pass values read back from one screen's Args into the next action, so
 * they check values surviving two hops.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each enrollment screen hands its values to the next one through an action of the enrollment
 * graph: the action must lead to the screen whose arguments class reads them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnrollmentGraphTest {

    private lateinit var graph: NavGraph

    @Before
    fun inflateGraph() {
        // The FragmentNavigator is registered before inflating, because the fragment destinations
        // of the graph cannot be inflated without it. android.R.id.content only serves as its
        // container id.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity)
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        graph = controller.navInflater.inflate(R.navigation.antelopwhitelabel_enrollmentfeature_navigation)
    }

    /** Follows the action of the directions from the given screen; returns the class it opens. */
    private fun follow(from: Int, directions: NavDirections): String {
        // Each !! turns a missing node or a missing action into a NullPointerException that fails
        // the test. Because of the cast, an action whose destination is not a fragment also fails.
        val action = graph.findNode(from)!!.getAction(directions.actionId)!!
        return (graph.findNode(action.destinationId) as FragmentNavigator.Destination).className
    }

    @Test
    fun theScannedCodeAndPhoneNumberReachInitialization() {
        // The start destination of the graph must be WelcomingFragment.
        assertEquals(PACKAGE + "WelcomingFragment",
            (graph.findNode(graph.startDestination) as FragmentNavigator.Destination).className)

        // The first three arguments are apiVmRef ref, enrollment mode 2 and activation code 0A1b;
        // the three optional values after them are null.
        val toPhone = ActivationCodeScanToPhoneNumberDirections("ref", 2, "0A1b", null, null, null)
        assertEquals(PACKAGE + "PhoneNumberFragment", follow(R.id.activationCodeScan, toPhone))
        val phoneArgs = PhoneNumberFragmentArgs.fromBundle(toPhone.arguments)
        assertEquals(2, phoneArgs.enrollmentMode)
        assertEquals("0A1b", phoneArgs.activationCode)

        // Every value except the phone number is taken from the PhoneNumberFragmentArgs read back
        // above, so the assertions below show that each value survives two hops.
        val toInit = PhoneNumberFragmentDirections.phoneNumberToInitialization(
            phoneArgs.apiVmRef, phoneArgs.enrollmentMode, "+33612345678", phoneArgs.activationId,
            phoneArgs.activationCode, phoneArgs.issuerClientId, phoneArgs.settingsProfile
        )
        assertEquals(PACKAGE + "InitializationFragment", follow(R.id.phoneNumber, toInit))
        val initArgs = InitializationFragmentArgs.fromBundle(toInit.arguments)
        assertEquals("ref", initArgs.apiVmRef)
        assertEquals(2, initArgs.enrollmentMode)
        assertEquals("+33612345678", initArgs.phoneNumber)
        assertEquals("0A1b", initArgs.activationCode)
        // The scan path never supplied an activation id, so that slot must stay null.
        assertNull(initArgs.activationId)
    }

    @Test
    fun theActivationIdGoesInTheIdSlotAndTheIssuerIdInItsOwn() {
        // id-1 and CAFE must land in activationId and activationCode respectively, not swapped.
        // MANUAL_ID_CODE is expected to read back as mode 3.
        val fromIdEntry = ActivationIdManualEntryToInitializationDirections(
            "ref", EnrollmentSubmitMode.MANUAL_ID_CODE, null, "id-1", "CAFE", null, null
        )
        assertEquals(PACKAGE + "InitializationFragment", follow(R.id.activationIdManualEntry, fromIdEntry))
        val idArgs = InitializationFragmentArgs.fromBundle(fromIdEntry.arguments)
        assertEquals(3, idArgs.enrollmentMode)
        assertEquals("id-1", idArgs.activationId)
        assertEquals("CAFE", idArgs.activationCode)

        // Checks that the issuer client id and the settings profile fill their own slots, and that
        // the unused activation code stays null.
        val fromIssuer = IssuerClientIdFragmentDirections.actionIssuerClientIdToPhoneNumber(
            "ref", 1, null, null, "client-7", "default"
        )
        assertEquals(PACKAGE + "PhoneNumberFragment", follow(R.id.issuerClientId, fromIssuer))
        val phoneArgs = PhoneNumberFragmentArgs.fromBundle(fromIssuer.arguments)
        assertEquals("client-7", phoneArgs.issuerClientId)
        assertEquals("default", phoneArgs.settingsProfile)
        assertNull(phoneArgs.activationCode)
    }

    @Test
    fun eachEnrollmentModeLeavesThePermissionScreenForItsOwnScreen() {
        // Each mode leaves the permission screen by its own action. Only ref is passed to the
        // issuer action, yet its arguments must read back enrollmentMode 1.
        assertEquals(PACKAGE + "IssuerClientIdFragment",
            follow(R.id.permission, PermissionFragmentDirections.actionPermissionToIssuerClientId("ref")))
        assertEquals(1, IssuerClientIdFragmentArgs.fromBundle(
            PermissionFragmentDirections.actionPermissionToIssuerClientId("ref").arguments).enrollmentMode)
        assertEquals(PACKAGE + "ActivationCodeScanFragment",
            follow(R.id.permission, PermissionFragmentDirections.actionPermissionToEnrollmentMode2("ref")))
        assertEquals(PACKAGE + "ActivationIdManualEntryFragment",
            follow(R.id.permission, PermissionFragmentDirections.actionPermissionToEnrollmentMode3("ref")))
    }

    @Test
    fun aDeniedPermissionAndAFailedInitializationShowTheErrorScreenWithTheirText() {
        // A denied permission carries its text in errorDescription.
        val denied = ActionPermissionToError("ref", null, null, "not granted")
        assertEquals(PACKAGE + "ErrorFragment", follow(R.id.permission, denied))
        assertEquals("not granted", ErrorFragmentArgs.fromBundle(denied.arguments).errorDescription)

        // Named arguments fill only the eligibility fields, so errorDescription must read back as
        // null.
        val notEligible = ActionInitializationToError("ref", eligibilityErrorDescription = "no NFC",
            eligibilityDenialReference = "D-42")
        assertEquals(PACKAGE + "ErrorFragment", follow(R.id.initialization, notEligible))
        val args = ErrorFragmentArgs.fromBundle(notEligible.arguments)
        assertEquals("no NFC", args.eligibilityErrorDescription)
        assertEquals("D-42", args.eligibilityDenialReference)
        assertNull(args.errorDescription)
    }

    private companion object {
        /**
         * Prefix added to each fragment name before it is compared with a destination's class
         * name.
         */
        const val PACKAGE = "fr.welvivik.whitelabel.enrollmentfeature.presentation."
    }
}
