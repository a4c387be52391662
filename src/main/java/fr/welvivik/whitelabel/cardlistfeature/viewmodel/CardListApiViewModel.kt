package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import dispatcher.notification.ApiClient
import logging.BaseLogger
import app.analytics.ScreenNameDelegate
import app.viewmodel.BaseApiViewModel

class CardListApiViewModel(
    api: ApiClient
) : BaseApiViewModel<ApiClient>(api) {

    /**
     * The listeners read this tag and logger for their debug entries.
     */
    override val tag: String = "CardListApiViewModel"

    override val logger: BaseLogger by ScreenNameDelegate()
}
