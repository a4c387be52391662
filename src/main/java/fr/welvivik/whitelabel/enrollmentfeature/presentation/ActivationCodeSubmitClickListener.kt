/*
 * On click, submits the trimmed text of the input dialog's field to the fragment, the same path
 * the keyboard Done action takes.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.View
import ui.binding.InputDialogBinding

class ActivationCodeSubmitClickListener(
    private val fragment: ActivationCodeManualEntryFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.submitActivationCode((fragment.binding as InputDialogBinding).inputText.text.toString().trim())
    }
}
