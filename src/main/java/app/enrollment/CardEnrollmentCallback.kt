package app.enrollment

/**
 * Told when a card enrollment opened by another feature succeeds.
 */
interface CardEnrollmentCallback {
    fun onSuccess()
}
