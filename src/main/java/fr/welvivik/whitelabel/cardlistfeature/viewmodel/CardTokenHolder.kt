/*
 * Holds a string that getToken returns unchanged, as a VirtualCardNumberRequest.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.exit2.VirtualCardNumberRequest

class CardTokenHolder(private val token: String) : VirtualCardNumberRequest {
    override fun getToken(): String = token
}
