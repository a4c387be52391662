/*
 * Keeps the welcoming screen's submit button enabled only while the watched checkbox is checked,
 * reaching the button through the fragment's binding cast to WelcomingBinding.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.widget.CompoundButton
import bindings.WelcomingBinding

class WelcomingCheckedChangeListener(private val fragment: WelcomingFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        (fragment.binding as WelcomingBinding).submitButton.isEnabled = isChecked
    }

}
