package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import cardtoken.CardIdRequest

/**
 * Returns the wrapped string unchanged; empty values are not rejected.
 */
class CardIdHolder(private val value: String) : CardIdRequest {
    override fun getValue(): String = value
}
