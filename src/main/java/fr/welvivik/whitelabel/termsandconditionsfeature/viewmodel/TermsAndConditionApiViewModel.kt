/*
 * Builds the terms and conditions API view model around a FeatureListener, and a provider that
 * makes factories for it.
 */
package fr.welvivik.whitelabel.termsandconditionsfeature.viewmodel

import callbacks.FeatureListener
import delegates.LoggerDelegate
import logging.BaseLogger
import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory

class TermsAndConditionApiViewModel(api: FeatureListener) : BaseApiViewModel<FeatureListener>(api) {
    private val logTag: String = "TermsAndConditionApiViewModel"
    override val logger: BaseLogger by LoggerDelegate()
    /**
     * The tag always reads the fixed logTag value.
     */
    override val tag: String get() = logTag
}

/**
 * Each call of the returned function takes a tag, which may be null, and builds a new factory that
 * wraps the given FeatureListener in a fresh TermsAndConditionApiViewModel.
 */
fun getApiViewModelFactoryProvider(): (String?) -> BaseApiViewModelFactory<*> = { tag ->
    object : BaseApiViewModelFactory<FeatureListener>(tag) {
        override fun createViewModel(api: FeatureListener): BaseApiViewModel<FeatureListener> =
            TermsAndConditionApiViewModel(api)
    }
}
