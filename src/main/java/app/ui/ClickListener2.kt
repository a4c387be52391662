package app.ui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Click listener shared by screens, the type telling which action it is. Type 1: the enrollment
 * error screen's button, which leaves the application since the wallet cannot be set up.
 */
class ClickListener2(private val fragment: Fragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 1) {
            fragment.requireActivity().finish()
        }
    }
}
