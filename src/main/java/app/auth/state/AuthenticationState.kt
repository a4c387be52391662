package app.auth.state

import app.auth.credentials.Credentials
import app.error2.BaseError

sealed class AuthenticationState {

    /**
     * Prompt hands its result back as bytes through callback; errorMessage tells why it is asked
     * again.
     */
    internal class Prompt(val title: String, val subtitle: String, val callback: ResultCallback2, val description: String?, val errorMessage: String? = null): AuthenticationState()
    internal class Failure(val error: BaseError): AuthenticationState()
    internal class Success(val credentials: Credentials): AuthenticationState()
    internal object Cancelled: AuthenticationState()

    internal interface ResultCallback2 {
        /**
         * The bytes of the entered PIN.
         */
        fun onResult(bytes: ByteArray)
    }

}
