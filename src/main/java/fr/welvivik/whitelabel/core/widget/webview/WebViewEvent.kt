package fr.welvivik.whitelabel.core.widget.webview

import android.content.Intent
import android.webkit.WebView

import app.error2.BaseError
import app.listeners.FileChooserCallback

/**
 * All possible web view events.
 */
sealed class WebViewEvent {
    /**
     * Base implicit value.
     */
    object Empty: WebViewEvent()

    /**
     * Hold the reference to the current [WebView].
     */
    class WebViewReady(val webView: WebView): WebViewEvent()

    /**
     * A new error has occurred.
     */
    class ErrorEvent(val error: BaseError): WebViewEvent()

    /**
     * Pass the [Intent] and a reference to the chooser
     * that shall open a physical file in order to be uploaded by the current [WebView].
     */
    class FileChooserIntent(
            val fileChooserCallback: FileChooserCallback,
            val intent: Intent): WebViewEvent()

    /**
     * Pass the [Array] of permissions to request, along with the [WebViewListener]
     * in charge of a [WebView] request.
     */
    class PermissionRequest(val authenticationRequest: WebViewListener, val mandatoryAuthenticationList: Array<String>): WebViewEvent()
}
