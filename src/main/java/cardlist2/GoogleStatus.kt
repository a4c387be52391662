/*
 * Possible Google statuses, each a singleton, so compare them by identity or with is.
 */
package cardlist2

sealed class GoogleStatus {

    object Unknown : GoogleStatus()

    object Active : GoogleStatus()

    object Inactive : GoogleStatus()

    object Pending : GoogleStatus()
}
