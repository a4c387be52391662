/*
 * Returns a function that builds an ApiViewModelFactory from a possibly null package name.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import app.viewmodel.BaseApiViewModelFactory

fun getApiViewModelFactoryProvider(): (String?) -> BaseApiViewModelFactory<*> = { ApiViewModelFactory(it) }
