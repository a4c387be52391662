package fr.welvivik.whitelabel.termsandconditionsfeature.presentation

import android.view.View
import androidx.fragment.app.Fragment
import app.consent.ConsentAcceptAction
import fr.welvivik.whitelabel.core.utils.Level
import app.consent.ConsentPromptFragment

/**
 * type must match the fragment: 0 needs a TermsAndConditionsFragment, any other value a
 * ConsentPromptFragment whose listener is a ConsentAcceptAction, or the click throws
 * ClassCastException.
 */
class TermsAndConditionsClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // type 0 serves the terms and conditions exit button, any other the consent prompt button
        when (type) {
            0 -> {
                val myFragment = fragment as TermsAndConditionsFragment
                myFragment.logger.log(
                    level = Level.DEBUG, tag = "TermsAndConditionsFragment", message = "on exit button pressed"
                )

                myFragment.requireActivity().onBackPressed()
            }
            else -> {
                val promptFragment = fragment as ConsentPromptFragment
                val presenter = promptFragment.listener as ConsentAcceptAction
                // Hands the prompt back to its sink along with a dated ACCEPTED payload.
                presenter.onConsent()
            }
        }
    }
}
