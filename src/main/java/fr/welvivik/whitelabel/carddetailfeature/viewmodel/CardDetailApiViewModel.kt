package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import carddetail.CardDetailLoggerDelegate
import app.cards.CardRouter
import app.carddetail.Logger
import app.viewmodel.BaseApiViewModel

class CardDetailApiViewModel(api: CardRouter): BaseApiViewModel<CardRouter>(api) {

    private val viewModelName = "CardDetailApiViewModel"
    override val logger: Logger by CardDetailLoggerDelegate()

    /**
     * The tag is a fixed string, so every instance of this view model shares it.
     */
    override fun getNotificationTag(): String {
        return viewModelName
    }
}
