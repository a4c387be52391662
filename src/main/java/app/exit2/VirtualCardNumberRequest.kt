package app.exit2

/**
 * Request to show the virtual card number of one card, named by its token.
 */
interface VirtualCardNumberRequest {
    fun getToken(): String
}
