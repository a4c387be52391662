/*
 * Creates the splash screen API view model from the client supplied by the base factory, which
 * receives the optional session id.
 */
package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory
import dispatcher.notification.ApiClient
import splashapi.DashboardNavigator

internal class ApiViewModelFactory(
    nullableSessionId: String?
) : BaseApiViewModelFactory<ApiClient>(nullableSessionId) {
    override fun createViewModel(api: ApiClient): BaseApiViewModel<*> {
        // The cast throws ClassCastException if the client does not also implement
        // DashboardNavigator.
        return SplashScreenApiViewModel(api as DashboardNavigator)
    }
}
