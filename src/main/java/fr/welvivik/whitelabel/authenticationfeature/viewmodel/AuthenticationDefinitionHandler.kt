/*
 * Collects a PIN twice and reports success only when both entries hold the same bytes. Each
 * onResult call switches on whether a first entry is stored. With none stored, it keeps the bytes
 * and posts a confirmation prompt that names this same handler as its callback. With one stored,
 * it compares the two entries. A match posts Success wrapping the bytes. A mismatch zero-fills and
 * drops the first entry, then posts a retry prompt with an error message, so the next call starts
 * over. The viewModel's authenticationState is where every outcome is posted.
 */
package fr.welvivik.whitelabel.authenticationfeature.viewmodel

import android.content.Context
import app.auth.state.AuthenticationState
import com.cab.cabpay.R
import app.auth.credentials.Credentials
import fr.welvivik.whitelabel.core.utils.Level
import reply.PinBytes

/**
 * Handles PIN definition: a first entry followed by a confirmation entry
 */
internal class AuthenticationDefinitionHandler(
    private val viewModel: AuthenticationDataViewModel,
    // Initial definition title
    private val title: String,
    // Initial definition description
    private val description: String,
    // Error title when PIN codes mismatch
    private val retryTitle: String,
    // Error description when PIN codes mismatch
    private val retryDescription: String,
    private val context: Context,
) : AuthenticationState.ResultCallback2 {
    /**
     * Holds the first entry; null means the next result is a first entry, non-null means it is the
     * confirmation.
     */
    private var definition: ByteArray? = null

    override fun onResult(result: ByteArray) {
        // Locking on the handler keeps the read of definition and its update from interleaving
        // when two results arrive together.
        synchronized(this) {
            // A local copy lets the null check smart-cast, which a mutable var field would not
            // allow.
            val definition = definition
            if (definition == null) {
                // Definition has never been issued - ask for confirmation
                viewModel.logger.log(
                    Level.DEBUG,
                    "AuthenticationDataViewModel",
                    "delegateAuthenticationDefinition - onSuccess - definition - now asking confirmation"
                )
                // Stores the caller's array itself, not a copy, so the later fill(0) wipes that
                // same array.
                this.definition = result
                // Passing this handler as the callback routes the confirmation entry back into
                // onResult.
                viewModel.authenticationState.postValue(
                    AuthenticationState.Prompt(
                        title,
                        description,
                        callback = this@AuthenticationDefinitionHandler,
                        description = null,
                        errorMessage = null
                    )
                )
            } else {
                // Confirmation has just been issued - compare
                viewModel.logger.log(
                    Level.DEBUG,
                    "AuthenticationDataViewModel",
                    "delegateAuthenticationDefinition - onSuccess - confirmation"
                )
                // contentEquals compares element by element; == would compare references, so two
                // separate arrays [1,2,3,4] would never match.
                if (result contentEquals definition) {
                    // Definition / confirmation match
                    viewModel.logger.log(
                        Level.DEBUG,
                        "AuthenticationDataViewModel",
                        "delegateAuthenticationDefinition - pins match"
                    )
                    viewModel.authenticationState.postValue(
                        AuthenticationState.Success(
                            Credentials(
                                PinBytes(
                                    result
                                )
                            )
                        )
                    )
                } else {
                    // Definition / confirmation mismatch
                    viewModel.logger.log(
                        Level.DEBUG,
                        "AuthenticationDataViewModel",
                        "delegateAuthenticationDefinition - pins do not match - asking for retry"
                    )
                    // Important: erase the first entry
                    definition.fill(0)
                    // Back to null, the next result counts as a new first entry, so both entries
                    // must be typed again.
                    this.definition = null

                    // The retry prompt uses the mismatch title and description plus the
                    // definition-mismatch error string from resources.
                    viewModel.authenticationState.postValue(
                        AuthenticationState.Prompt(
                            retryTitle,
                            retryDescription,
                            callback = this@AuthenticationDefinitionHandler,
                            description = null,
                            errorMessage = context.resources.getString(
                                R.string.antelopwhitelabel_authenticationfeature_pin_error_description_pin_definition_mismatch
                            )
                        )
                    )
                }
            }
        }
    }
}
