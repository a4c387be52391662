package fr.welvivik.whitelabel.core.widget.webview

/**
 * Definition options to be used to display a [WebView].
 */
data class WebViewOptions(
    /**
     * Target url to display with this [WebView].
     */
    val url: String,

    /**
     * Description to describe the file to upload (including its file format).
     */
    val fileUploadDescription: String? = null,
    /**
     * Identification string of the last page.
     */
    val lastPageIdentificationString: String? = null,

    /**
     * Flag to indicate if the [WebView] shall be used with
     * javascript options enabled.
     */
    val enableJavascript: Boolean,

    /**
     * Indicate the cache mode for the [WebView].
     * Refer to [WebView.settings] for more information.
     */
    val cacheMode: Int? = null,

    /**
     * Indicate if the network loads are blocked for documents loaded from the network.
     * Resources can still be loaded from external storage or the cache.
     * Refer to [WebView.settings] for more information.
     */
    val blockNetworkLoads: Boolean? = null,

    /**
     * Indicate the web view needs to be able to access local files (file://)
     * Refer to [WebView.settings] for more information.
     */
    val allowFileAccess: Boolean = false,

    /**
     * Indicate the web view needs to be able to access resources from content providers
     * Default value is false.
     * Refer to [WebView.settings] for more information.
     */
    val allowContentAccess: Boolean = false,

    /**
     * Indicate if the vertical scrollbar overlays the web view content.
     * The scrollbar normally changes width when it fades. With an overlay style,
     * fading occurs without changing the size
     */
    val setVerticalScrollbarOverlay: Boolean? = null
)
