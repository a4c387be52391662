/*
 * Contract the logging code uses to send throwables and a user id to a crash backend.
 */
package logging

interface ErrorReporter {
    fun recordException2(exception: Throwable)
    fun setUserId2(id: String)
}
