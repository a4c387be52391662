package cardtoken

/**
 * Request naming one card by its id (card token management from the card list).
 */
interface CardIdRequest {
    fun getValue(): String
}
