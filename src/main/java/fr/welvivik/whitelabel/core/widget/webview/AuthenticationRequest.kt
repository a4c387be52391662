package fr.welvivik.whitelabel.core.widget.webview

import android.content.Context
import kotlinx.coroutines.channels.ProducerScope

/**
 * Listener of the permissions a file chooser needs: the content flow it answers into, and the
 * file sources the chooser was asked for.
 */
internal class AuthenticationRequest(
    val producerScope: ProducerScope<WebViewEvent>,
    val context: Context,
    val fileSourceTypeList: List<FileSourceType>
) : WebViewListener
