/*
 * Callback that delivers Credentials, or reports that the flow was cancelled.
 */
package app.auth.credentials

interface CredentialsCallback {
    fun onCredentials(credentials: Credentials)
    fun onCancel()
}
