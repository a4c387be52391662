/*
 * Keyboard action listener for the activation ID manual entry screen; when the Done action fires,
 * it calls the fragment's submit routine.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class ActivationIdManualEntryEditorActionListener(private val fragment: ActivationIdManualEntryFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.onSubmit()
        }

        // Returning false leaves the action unconsumed, so the TextView's default handling for it
        // still runs after onSubmit.
        return false
    }
}
