package fr.welvivik.whitelabel.core.widget.webview

/**
 * Listener passed along with a web view's permission request.
 */
interface WebViewListener
