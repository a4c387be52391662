/*
 * Switches one card tab between its payment-ready views (idle animation and HCE button) and a
 * warning description, driven by a Boolean NFC state.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import com.cab.cabpay.R

/**
 * Allow base User Interface update regarding the NFC status (turned off or on).
 */
internal class NfcStatusObserver(
    private val cardTabView: CardTab,
    private val fragment: CardListFragment
) : (Boolean) -> Unit {
    override fun invoke(nfcEnabled: Boolean) {
        if (nfcEnabled) {
            cardTabView.idleAnimation.visibility = View.VISIBLE
            cardTabView.hceButton.visibility = View.VISIBLE
            cardTabView.description.visibility = View.GONE
        } else {
            cardTabView.idleAnimation.visibility = View.GONE
            cardTabView.hceButton.visibility = View.GONE
            // The disabled-NFC warning text is set before the description is shown, so it does not
            // first appear with text left by another observer.
            cardTabView.description.text = fragment.requireContext().resources
                .getString(R.string.antelopwhitelabel_cardlistfeature_tab_warning_nfc_disabled)
            cardTabView.description.visibility = View.VISIBLE
        }
    }
}
