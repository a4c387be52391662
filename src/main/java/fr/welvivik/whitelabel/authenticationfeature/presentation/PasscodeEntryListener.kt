/*
 * Connects the keypad to an authentication prompt. When a passcode is completed, the fragment's
 * entry field is cleared and the bytes go unchanged to the prompt's ResultCallback2.
 */
package fr.welvivik.whitelabel.authenticationfeature.presentation

import app.auth.feature.AuthenticationTag
import app.auth.state.AuthenticationState
import fr.welvivik.sdk.ui.prompt.WelvivikKeypadView
import fr.welvivik.whitelabel.core.utils.Level

/**
 * Keypad listener forwarding the entered passcode to the authentication callback
 */
internal class PasscodeEntryListener(
    private val fragment: AuthenticationFragment,
    private val callback: AuthenticationState.ResultCallback2,
) : WelvivikKeypadView.b_2 {
    override fun c(bs: ByteArray) {
        // reset pin input field
        fragment.resetPasscodeEntry()
        AuthenticationTag.instance.log(Level.DEBUG, TAG, "displayAuthentication - onPasscodeEntryDone")
        callback.onResult(bs)
    }

    /**
     * Left empty along with b, so only c forwards anything to the callback.
     */
    override fun a() {
        // ignored
    }

    override fun b() {
        // ignored
    }

    companion object {
        /**
         * Logger tag
         */
        private const val TAG = "AuthenticationFragment"
    }
}
