/*
 * Carries a card id as a CardTokenManagementRequest; getValue returns it unchanged.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.token.CardTokenManagementRequest

class CardIdHolder(private val value: String) : CardTokenManagementRequest {
    override fun getValue(): String = value
}
