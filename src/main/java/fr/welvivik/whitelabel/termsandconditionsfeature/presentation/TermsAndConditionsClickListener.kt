/*
 * Routes a click to one of two screens, chosen by the integer given at construction. For type 0,
 * it logs the press on a TermsAndConditionsFragment and sends a back press to its hosting
 * activity. For any other value, it makes a ConsentPromptFragment's presenter report acceptance to
 * its listener.
 */
package fr.welvivik.whitelabel.termsandconditionsfeature.presentation

import android.view.View
import androidx.fragment.app.Fragment
import app.consent.ConsentAcceptAction
import fr.welvivik.whitelabel.core.utils.Level
import app.consent.ConsentPromptFragment
import prompt.ConsentPromptPresenter

class TermsAndConditionsClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // type 0 serves the terms and conditions exit button, any other the consent prompt button
        when (type) {
            0 -> {
                // For type 0 the fragment must be a TermsAndConditionsFragment, or this cast
                // throws ClassCastException.
                val myFragment = fragment as TermsAndConditionsFragment
                myFragment.logger.log(
                    level = Level.DEBUG, tag = "TermsAndConditionsFragment", message = "on exit button pressed"
                )

                myFragment.requireActivity().onBackPressed()
            }
            else -> {
                // Any non-zero type needs a ConsentPromptFragment whose presenter is a
                // ConsentPromptPresenter, or one of these casts throws.
                val promptFragment = fragment as ConsentPromptFragment
                val presenter = promptFragment.presenter as ConsentPromptPresenter
                presenter.listener.onAction(ConsentAcceptAction.ACCEPTED, presenter.payload)
            }
        }
    }
}
