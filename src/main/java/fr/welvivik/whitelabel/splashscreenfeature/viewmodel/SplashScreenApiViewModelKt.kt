/*
 * Supplies a function that builds an ApiViewModelFactory from an optional session id.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import app.viewmodel.BaseApiViewModelFactory

fun getApiViewModelFactoryProvider(): (String?) -> BaseApiViewModelFactory<*> {
    return { ApiViewModelFactory(it) }
}
