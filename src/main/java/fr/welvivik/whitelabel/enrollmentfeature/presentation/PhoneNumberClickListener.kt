/*
 * Dispatches a click by type: 0 submits the phone number on a PhoneNumberFragment, and any other
 * value runs the click handler of a KeypadOptions target.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.View
import java.util.Objects
import keypad.KeypadOptions

class PhoneNumberClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = target as PhoneNumberFragment
                fragment.submitPhoneNumber()
            }
            else -> {
                // The target must match the type, or this cast throws ClassCastException.
                val options = target as KeypadOptions
                Objects.requireNonNull(options)
                // The static counters are advanced before and after the handler call
                val before = KeypadOptions.flowIndex + 17
                // The modulo keeps flowState between 0 and 127. For example, a flowIndex of 120
                // gives 137, which is stored as 9.
                KeypadOptions.flowState = before % 128
                val beforeParity = before % 2
                options.clickHandler.handleClick()
                val after = KeypadOptions.flowIndex + 103
                KeypadOptions.flowState = after % 128
                val afterParity = after % 2
            }
        }
    }
}
