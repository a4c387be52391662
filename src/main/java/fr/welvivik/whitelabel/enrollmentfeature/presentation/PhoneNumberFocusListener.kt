/*
 * The first time the phone number field gains focus, fills it with the indicator prefix and puts
 * the cursor after it.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.View
import ui.binding.PhoneNumberBinding

class PhoneNumberFocusListener(
    private val fragment: PhoneNumberFragment,
    private val indicator: String
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && !fragment.submitted) {
            // Setting submitted first keeps later focus changes from overwriting what the user has
            // typed.
            fragment.submitted = true
            (fragment.binding as PhoneNumberBinding).numberInput.setText(indicator)
            (fragment.binding as PhoneNumberBinding).numberInput.setSelection(indicator.length)
        }
    }
}
