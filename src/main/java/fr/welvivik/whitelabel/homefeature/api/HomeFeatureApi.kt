package fr.welvivik.whitelabel.homefeature.api

import dispatcher.notification.ApiClient

/**
 * The home feature's API: it tells the app when the home screen starts and when it is left.
 */
interface HomeFeatureApi : ApiClient {
    fun onStart()
    fun onExit()
}
