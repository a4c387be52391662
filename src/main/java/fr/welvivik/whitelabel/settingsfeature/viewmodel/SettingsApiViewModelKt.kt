/*
 * Returns a factory builder. Given an optional application string, it makes a factory whose
 * `createViewModel` wraps each `SettingsFeatureApi` in a new `SettingsApiViewModel`.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory
import settings.SettingsFeatureApi

fun getApiViewModelFactoryProvider(): (application: String?) -> BaseApiViewModelFactory<*> {
    return {
        object : BaseApiViewModelFactory<SettingsFeatureApi>(it) {
            override fun createViewModel(api: SettingsFeatureApi): BaseApiViewModel<SettingsFeatureApi> {
                return SettingsApiViewModel(api)
            }
        }
    }
}
