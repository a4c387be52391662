package fr.welvivik.whitelabel.authenticationfeature.data

import android.content.Context

/**
 * The PIN prompt's message after a wrong PIN: the custom format, given the attempts left, or when
 * it is null the plural resource of the authentication feature.
 */
class PinErrorMessage(val customFormat: String?, val context: Context)
