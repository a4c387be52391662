/*
 * Supplies a function that turns a nullable API reference into a new ApiViewModelFactory.
 */
package fr.welvivik.whitelabel.enrollmentfeature.viewmodel

import app.viewmodel.BaseApiViewModelFactory

fun getApiViewModelFactoryProvider(): (String?) -> BaseApiViewModelFactory<*> = { apiRef: String? -> ApiViewModelFactory(apiRef) }
