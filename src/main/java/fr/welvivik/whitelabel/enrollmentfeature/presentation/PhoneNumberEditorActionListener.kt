/*
 * Submits the phone number when the keyboard's Done action fires.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class PhoneNumberEditorActionListener(
    private val fragment: PhoneNumberFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitPhoneNumber()
            // True marks the Done action as consumed, while every other action returns false and
            // is left to the framework.
            return true
        }
        return false
    }
}
