package fr.welvivik.whitelabel.cardactivationfeature.viewmodel

import app.cardparams.CardSelectionParams
import log.Logger
import logging.LoggerProperty
import app.viewmodel.BaseApiViewModel

/**
 * The [BaseApiViewModel] derivative of the card activation feature
 */
class CardActivationApiViewModel internal constructor(api: CardSelectionParams) :
    BaseApiViewModel<CardSelectionParams>(api) {
    /**
     * The simple class name serves as both the logging tag and the notification tag.
     */
    private val tag = CardActivationApiViewModel::class.java.simpleName

    /**
     * Returns the [Logger] associated with this enclosing class
     */
    override val logger: Logger by LoggerProperty()

    /**
     * Get the tag
     */
    override fun getNotificationTag(): String {
        return tag
    }
}
