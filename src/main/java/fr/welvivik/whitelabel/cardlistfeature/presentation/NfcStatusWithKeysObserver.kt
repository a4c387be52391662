package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.view.View
import androidx.lifecycle.LiveData
import com.cab.cabpay.R
import fr.welvivik.whitelabel.core.cards.vo.Card

/**
 * Allow base User Interface update regarding the NFC status (turned off or on), depending on the Platform keys status
 * (available or not). User Interface is updated only if NFC is turned on.
 */
internal class NfcStatusWithKeysObserver(
    private val nfcStatus: LiveData<Boolean>,
    private val card: Card,
    private val cardTabView: CardTab,
    private val fragment: CardListFragment
) : (Boolean) -> Unit {
    override fun invoke(keysAvailable: Boolean) {
        // nfcStatus must already hold a value, since a null value throws. With NFC off, nothing
        // changes here and the NFC-off layout stays.
        if (nfcStatus.value!!) {
            // Missing keys hide the payment controls only for a card with priority 0; other cards
            // keep them.
            if (!keysAvailable && card.priority == 0) {
                cardTabView.idleAnimation.visibility = View.GONE
                cardTabView.hceButton.visibility = View.GONE
                cardTabView.description.text = fragment.requireContext().resources
                    .getString(R.string.antelopwhitelabel_cardlistfeature_tab_warning_payment_keys_missing)
                cardTabView.description.visibility = View.VISIBLE
            } else {
                cardTabView.idleAnimation.visibility = View.VISIBLE
                cardTabView.hceButton.visibility = View.VISIBLE
                cardTabView.description.visibility = View.GONE
            }
        }
    }
}
