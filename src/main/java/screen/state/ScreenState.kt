/*
 * Generic screen state: loading, an error that carries its mapped BaseError, or nothing to show.
 */
package screen.state

import app.error2.BaseError

sealed class ScreenState {

    object Loading : ScreenState()

    class ErrorState(val error: BaseError) : ScreenState()

    object Empty : ScreenState()
}
