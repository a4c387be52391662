/*
 * Checks the dialogs DialogFactory builds by showing each one against a themed context and acting
 * on it as a user would: reading the message, pressing back and clicking buttons. After each click
 * the main looper is drained so that work the click queued has run before the asserts. The two
 * private helpers search the progress dialog's view tree for its spinner and its title text.
 */
package dialogs

import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.widget.ProgressBar
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogFactoryTest {

    /**
     * Wraps the application in the app's theme, which the dialogs are inflated with.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_CabPay)

    @Test
    fun simpleDialogDismissesThenRunsItsActionAndCannotBeCancelled() {
        var ran = 0
        // The lambda counts how often the action runs.
        val dialog = DialogFactory.createSimpleDialog(context, "Error", "Card refused") { ran++ }.show()

        assertEquals("Card refused", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Passes when there is no negative button or it is hidden, so the simple dialog offers
        // only OK.
        assertNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.visibility == android.view.View.VISIBLE })
        dialog.onBackPressed()
        // Back does not close it, because the dialog is not cancelable.
        assertTrue(dialog.isShowing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the click queued on the main thread before the state is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        // The action ran exactly once.
        assertEquals(1, ran)
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun negativeButtonOnlyClosesTheDialog() {
        var ran = 0
        val dialog = DialogFactory.createDialogWithNegativeButton(context, "Delete", "Delete this card?") { ran++ }.show()
        val negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)

        assertEquals("Cancel", negative.text.toString())
        negative.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        // Cancel dismisses the dialog without running the action.
        assertEquals(0, ran)
    }

    @Test
    fun progressDialogShowsASpinnerUnderTheLoadingTitle() {
        val dialog = DialogFactory.createProgressDialog(context).show()

        assertNotNull(findProgress(dialog.window!!.decorView))
        // The title is matched by exact text, including the ellipsis character.
        assertNotNull(findText(dialog.window!!.decorView, "Loading…"))
        dialog.onBackPressed()
        // Like the simple dialog, the progress dialog ignores back.
        assertTrue(dialog.isShowing)
    }

    /**
     * Depth-first search in child order that returns the first indeterminate ProgressBar, or null;
     * a determinate bar yields null for its branch and the search goes on.
     */
    private fun findProgress(view: android.view.View): ProgressBar? = when (view) {
        is ProgressBar -> view.takeIf { it.isIndeterminate }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findProgress(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The same walk for the first TextView whose text equals the given string exactly; a TextView
     * that does not match is not a ViewGroup, so it yields null.
     */
    private fun findText(view: android.view.View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
