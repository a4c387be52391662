package app.exit2

/**
<<<<<<< HEAD
 * Request for the virtual card number of one card; getToken gives the card it concerns.
=======
 * Request to show the virtual card number of one card, named by its token.
>>>>>>> wt-h6
 */
interface VirtualCardNumberRequest {
    fun getToken(): String
}
