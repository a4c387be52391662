package app.listeners

import android.net.Uri
import android.webkit.ValueCallback
import fr.welvivik.whitelabel.core.widget.webview.WebViewContentProvider

/**
 * Reference to a web page's file chooser: the provider that opened it and the callback that takes
 * the chosen files back to the page.
 */
class FileChooserCallback(
    val contentWebViewProvider: WebViewContentProvider,
    val filePathCallback: ValueCallback<Array<Uri?>?>
)
