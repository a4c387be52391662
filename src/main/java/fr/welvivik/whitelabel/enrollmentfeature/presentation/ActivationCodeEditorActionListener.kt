/*
 * When the keyboard's Done action fires, hands the trimmed text of the input dialog's field to
 * ActivationCodeManualEntryFragment.submitActivationCode.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ui.binding.InputDialogBinding

class ActivationCodeEditorActionListener(
    private val fragment: ActivationCodeManualEntryFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitActivationCode((fragment.binding as InputDialogBinding).inputText.text.toString().trim())
        }
        // False is returned even after submitting, so the action is reported as not consumed.
        return false
    }
}
