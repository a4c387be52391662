/*
 * One card in the list, with flags for the actions it allows and optional payment and digital-card
 * settings.
 */
package cardlist2

import fr.welvivik.whitelabel.core.cards.vo.Card

data class CardListItem(
    val card: Card,
    val allowsDetail: Boolean,
    val allowsActivation: Boolean,
    val allowsTermsAndConditionsApproval: Boolean,
    val cardListItemPaymentSettings: NfcIndicator?,
    val cardListItemDigitalCardSettings: DigitalCardSettings?
)
