package listeners

import android.view.View
import fr.welvivik.whitelabel.enrollmentfeature.presentation.WelcomingFragment

/**
 * Click on the welcome screen's terms and conditions text (type 1): asks the application to show
 * the terms and conditions.
 */
class TermsClickListener(private val fragment: WelcomingFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 1) {
            fragment.apiViewModel.requestTermsAndConditions()
        }
    }
}
