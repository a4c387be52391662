package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.viewmodel.BaseApiViewModel
import logging.BaseLogger
import settings.SettingsProperty
import settings.SettingsFeatureApi

/**
 * [BaseApiViewModel] implementation for the settings feature.
 */
class SettingsApiViewModel(api: SettingsFeatureApi) : BaseApiViewModel<SettingsFeatureApi>(api) {

    override val tag: String = "SettingsApiViewModel"

    /**
     * The logger comes from the SettingsProperty delegate rather than being built here.
     */
    override val logger: BaseLogger by SettingsProperty()
}
