package fr.welvivik.whitelabel.carddetailfeature.viewmodel

import logging.BaseLogger
import app.cards.CardRouter
import app.carddetail.Logger
import app.viewmodel.BaseApiViewModel

class CardDetailApiViewModel(api: CardRouter): BaseApiViewModel<CardRouter>(api) {

    private val viewModelName = "CardDetailApiViewModel"
    override val logger: BaseLogger by Logger()

    /**
     * The tag is a fixed string, so every instance of this view model shares it.
     */
    override val tag: String get() = viewModelName
}
