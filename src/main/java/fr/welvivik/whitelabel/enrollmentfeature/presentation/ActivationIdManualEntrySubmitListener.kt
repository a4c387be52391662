/*
 * On the Next keyboard action, checks the typed activation ID with the fragment's view model and
 * shows the fragment's ID error when the check fails.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class ActivationIdManualEntrySubmitListener(private val fragment: ActivationIdManualEntryFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // The text is read on every editor action, though only Next uses it.
        val activationId = fragment.getActivationIdText()
        if (actionId == EditorInfo.IME_ACTION_NEXT && !fragment.dataViewModel.isValidActivationId(
                activationId
            )) {
            fragment.showIdError()
        }

        // Returning false lets the default Next handling still run, even after the error is shown.
        return false
    }
}
