/*
 * Handles a successful card enrollment from the API view model by logging it and asking the shared
 * data view model for the card list again once the fragment is started.
 */
package fr.welvivik.whitelabel.cardlistfeature.presentation

import androidx.lifecycle.lifecycleScope
import fr.welvivik.whitelabel.core.utils.Level

class CardEnrollmentCallback(private val fragment: CardListFragment) : app.enrollment.CardEnrollmentCallback {

    override fun onSuccess() {
        fragment.apply {
            logger.log(Level.DEBUG, logTag, "CardEnrollmentCallback - onSuccess")
            // refreshes the card list so that the enrolled card is shown
            lifecycleScope.launchWhenStarted {
                dataViewModel.getCardList(requireContext())
            }
        }
    }

}
