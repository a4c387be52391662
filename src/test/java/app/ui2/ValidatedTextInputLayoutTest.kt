/*
 * Checks that a ValidatedTextInputLayout with a ContentValidator rechecks its text after each
 * edit. currentError holds the validator's message while the text is invalid and is empty once it
 * is valid. The validator's ValidationListener hears each result in order, and its calls are
 * appended to events, which are read back at the end.
 */
package app.ui2

import android.view.ContextThemeWrapper
import com.cab.cabpay.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValidatedTextInputLayoutTest {

    /**
     * Record of listener calls; JUnit builds a new class instance per test, so each test starts
     * with an empty list.
     */
    private val events = mutableListOf<String>()

    private val expiryCheck = object : ValidatedTextInputLayout.ContentValidator(object : ValidatedTextInputLayout.ValidationListener {
        override fun onInvalid() { events += "invalid" }
        override fun onValid() { events += "valid" }
    }) {
        override fun getErrorMessage() = "Invalid expiry date"
        // Accepts only a month from 01 to 12, a slash and two digits: "13/25" fails on the month,
        // and "1/25" fails on its one-digit month.
        override fun isValid(text: String) = Regex("(0[1-9]|1[0-2])/\\d\\d").matches(text)
    }

    @Test
    fun anExpiryFieldRevalidatesAfterEveryEdit() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.welvivikEnrollCardActivityThemeInternal)
        // The card form is not in the build yet (CardPromptActivity stays excluded), so the field is made as its layout makes it.
        val expiry = ValidatedTextInputLayout(context, null)
        // The layout gets an editText only once a TextInputEditText is added as a child, so this
        // must happen before editText is read.
        expiry.addView(TextInputEditText(expiry.context))
        expiry.setContentValidator(expiryCheck)
        val field = expiry.editText!!

        field.setText("13/25")
        assertEquals("Invalid expiry date", expiry.currentError)
        // The message is held in currentError only; the material error text stays null or empty
        // after this edit.
        assertEquals(null, expiry.error?.toString()?.ifEmpty { null })

        field.setText("12/25")
        assertEquals("", expiry.currentError)

        field.setText("1/25")
        assertEquals("Invalid expiry date", expiry.currentError)
        // One listener call per edit, in the order of the three setText calls.
        assertEquals(listOf("invalid", "valid", "invalid"), events)
    }
}
