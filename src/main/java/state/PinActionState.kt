package state

import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.error2.BaseError

/**
 * Step of a settings action that needs the PIN (change or unlock the PIN, switch a method): the
 * screen asks the app for credentials, shows progress, reloads on success or shows the error.
 */
sealed class PinActionState {
    class AwaitingInput(
        val authenticationRequest: AuthenticationSession,
        val authenticationCallback: CredentialsCallback,
    ) : PinActionState()

    object Idle : PinActionState()

    object InProgress : PinActionState()

    /** Done; the settings must be read again to know the new state. */
    object Unknown : PinActionState()

    class Error(val error: BaseError) : PinActionState()
}
