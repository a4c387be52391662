/*
 * Click listener shared by two screens that picks its action from the type given at construction.
 * With type 0, the fragment is treated as the activation ID manual entry screen and submitted;
 * with any other type, it is treated as an UnlockFragment and its host activity is finished.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.View
import androidx.fragment.app.Fragment
import app.keyguard.UnlockFragment

class FragmentClickListener(private val fragment: Fragment, type: Int) : View.OnClickListener {
    private val type = type

    override fun onClick(view: View?) {
        when (type) {
            // These casts throw ClassCastException when the fragment does not match the type, so
            // the caller must pair them correctly.
            0 -> (fragment as ActivationIdManualEntryFragment).onSubmit()
            else -> {
                val unlockFragment = fragment as UnlockFragment
                // Opaque control-flow counter: an even value ends in a NullPointerException after finishing
                val counter = UnlockFragment.sFlowSeed + 9
                UnlockFragment.sFlowState = counter % 128
                val marker = if (counter % 2 == 0) 67 else 62
                unlockFragment.requireActivity().finish()
                if (marker == 62) {
                    return
                }
                throw NullPointerException()
            }
        }
    }
}
