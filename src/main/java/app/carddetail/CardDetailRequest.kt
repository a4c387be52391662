package app.carddetail

/**
 * Request to open the detail of one card: getValue returns the card id.
 */
interface CardDetailRequest {
    fun getValue(): String
}
