package app.cardenrollment

import dispatcher.notification.ApiClient

/**
 * The card enrollment feature's API: it tells the app that the enrollment succeeded.
 */
interface CardEnrollmentApi : ApiClient {
    fun onSuccess()
}
