/*
 * Checks that CardPushFlow, once a card push is finalized, starts a view intent for the redirect
 * URI from an activity built by Robolectric.
 */
package app.flow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import base.SdkBaseActivity
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardPushFlowTest {

    class HostActivity : SdkBaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so the base activity's views are created with
            // it.
            setTheme(R.style.Theme_CabPay)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun aFinalizedPushOpensItsRedirectInThisAppOnly() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val redirect = Uri.parse("cabpay://cards/pushed?id=42")

        CardPushFlow(activity).onCardPushFinalizedOnApp(redirect)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(redirect, started.data)
        // Setting the package limits resolution of the intent to this app's own components. The
        // new-task flag is also expected.
        assertEquals(activity.packageName, started.`package`)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
