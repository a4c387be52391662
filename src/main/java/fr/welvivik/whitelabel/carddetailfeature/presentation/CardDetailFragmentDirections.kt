package fr.welvivik.whitelabel.carddetailfeature.presentation

import androidx.navigation.NavDirections

/**
 * The two actions leaving the card detail screen for the card's terms: the validation one
 * replaces the detail screen, the other one comes back to it.
 */
object CardDetailFragmentDirections {
    fun fromMainCardDetailFragmentToMainCardTermsAndConditionsValidationFragment(cardId: String): NavDirections =
        ActionCardDetailToCardTermsAndConditionsPopup(cardId)

    fun fromMainCardDetailFragmentToMainCardTermsAndConditionsFragment(cardId: String): NavDirections =
        ActionCardDetailToCardTermsAndConditions(cardId)
}
