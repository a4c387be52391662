package fr.welvivik.whitelabel.core.widget.webview

import kotlinx.coroutines.channels.ProducerScope

/**
 * Listener of the permissions a web page asked for, with the content flow it answers into.
 */
class WebPermissionRequest(val producerScope: ProducerScope<WebViewEvent>) : WebViewListener
