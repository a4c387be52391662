package cardstate

import fr.welvivik.whitelabel.core.cards.vo.Card

/**
 * A card with the rows the card detail screen offers for it. The view model computes four flags
 * from the card's status and capabilities and asks the repository whether the digital card's PAN
 * and PIN can be shown; each row the screen reads is one of them:
 * - set as default payment card: payment enabled (an Active card with an SDK capability);
 * - activate: activation required;
 * - information (the main token's scheme, last digits and id): wallet enabled, the SDK tokens of an
 *   Active card;
 * - PAN display, PIN display and PIN update: the repository's answers for the digital card;
 * - status title: a virtual card (not Active, or without a digital capability).
 */
class CardDetail(
    val card: Card,
    isPaymentEnabled: Boolean,
    isActivationRequired: Boolean,
    isWalletEnabled: Boolean,
    isVirtualCard: Boolean,
    val panDisplayable: Boolean = false,
    val pinDisplayable: Boolean = false,
    val pinUpdatable: Boolean = false
) {
    val defaultable = isPaymentEnabled
    val activable = isActivationRequired
    val informationAvailable = isWalletEnabled
    val displayStatus = isVirtualCard
}
