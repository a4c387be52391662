package app.token

/**
 * Request to manage the tokens of one card: getValue returns the card id.
 */
interface CardTokenManagementRequest {
    fun getValue(): String
}
