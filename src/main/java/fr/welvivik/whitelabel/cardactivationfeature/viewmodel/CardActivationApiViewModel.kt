package fr.welvivik.whitelabel.cardactivationfeature.viewmodel

import app.cardparams.CardSelectionParams
import app.cardactivation.CardActivationTag
import logging.BaseLogger
import app.viewmodel.BaseApiViewModel

/**
 * The [BaseApiViewModel] derivative of the card activation feature
 */
class CardActivationApiViewModel internal constructor(api: CardSelectionParams) :
    BaseApiViewModel<CardSelectionParams>(api) {
    /**
     * The simple class name serves as both the logging tag and the notification tag.
     */
    private val logTag = CardActivationApiViewModel::class.java.simpleName

    /**
     * Returns the [BaseLogger] associated with this enclosing class
     */
    override val logger: BaseLogger by CardActivationTag()

    /**
     * Get the tag
     */
    override val tag: String get() = logTag
}
