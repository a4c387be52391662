package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.os.Bundle
import fr.welvivik.whitelabel.carddetailfeature.presentation.CardDetailFragmentArgs
import app.carddetail.CardDetailRequest

/**
 * getValue casts source according to kind, so a source of the wrong type throws ClassCastException
 * only when the value is read.
 */
class ValueSupplier(private val source: Any, private val kind: Int) : CardDetailRequest {
    override fun getValue(): String {
        // kind 0 holds the card id itself, any other kind holds a bundle to read it from
        return when (kind) {
            0 -> source as String
            else -> CardDetailFragmentArgs.fromBundle(source as Bundle).cardId
        }
    }
}
