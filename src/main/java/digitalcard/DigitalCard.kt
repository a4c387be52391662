package digitalcard

import fr.welvivik.sdk.card.CardStatus
import java.util.Date

/** A card held by a digital card service (issuer or Google wallet) rather than by the SDK. */
class DigitalCard(
    val id: String,
    val displayName: String?,
    val provisioned: Boolean,
    val cardStatus: CardStatus?,
    val description: String?,
    val creationDate: Date?,
    val subtitle: String?,
    val cardholderName: String?,
    val brand: String?,
    val issuerName: String?,
    val priority: Int?
)
