package app.exit2

/**
 * Request for the virtual card number of one card; getToken gives the card it concerns.
 */
interface VirtualCardNumberRequest {
    fun getToken(): String
}
