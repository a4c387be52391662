/*
 * Implements the home feature's lifecycle hooks by only writing debug log entries; it takes no
 * dependencies and triggers no navigation on start or exit.
 */
package app.flow

import dispatcher.DispatcherLoggerProvider
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.homefeature.api.HomeFeatureApi

class HomeFlow : HomeFeatureApi {

    companion object {
        private val tag = HomeFlow::class.java.simpleName
    }

    private val logger by DispatcherLoggerProvider()

    override fun onStart() = logger.log(Level.DEBUG, tag, "HomeFeatureApi - onStart")

    override fun onExit() = logger.log(Level.DEBUG, tag, "HomeFeatureApi - onExit")

}
