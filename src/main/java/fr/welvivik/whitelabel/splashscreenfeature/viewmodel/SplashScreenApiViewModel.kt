package fr.welvivik.whitelabel.splashscreenfeature.viewmodel

import app.viewmodel.BaseApiViewModel
import feature.splashscreen.SplashScreenNameHolder
import logging.BaseLogger
import splashapi.DashboardNavigator

/**
 * Splash-screen view model over DashboardNavigator. It adds only logging and uses the class simple
 * name as its notification tag.
 */
internal class SplashScreenApiViewModel(
    api: DashboardNavigator,
) : BaseApiViewModel<DashboardNavigator>(api) {

    override fun getNotificationTag(): String = logTag

    private val logger by SplashScreenNameHolder()
    val logTag: String = SplashScreenApiViewModel::class.java.simpleName

    override fun getLogger(): BaseLogger {
        return logger
    }
}
