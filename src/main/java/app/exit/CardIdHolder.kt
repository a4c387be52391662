package app.exit

/**
 * Request naming one card by its id (card PIN update from card detail).
 */
interface CardIdHolder {
    fun getCardId(): String
}
