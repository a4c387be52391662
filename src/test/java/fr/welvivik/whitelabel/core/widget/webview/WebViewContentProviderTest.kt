/*
 * Tests WebViewContentProvider.loadRemoteContent, whose flow puts a WebView in the given group and
 * reports what happens to it as WebViewEvent values. The collect helper starts collecting in a
 * coroutine and yields so the WebView exists. It then lets a test fire the WebView's client
 * callbacks through Robolectric shadows, and finally cancels the collection. Each test checks the
 * exact sequence of events: either one ErrorEvent with a given code, or WebViewReady followed by
 * Empty.
 */
package fr.welvivik.whitelabel.core.widget.webview

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.FrameLayout
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import logging.LoggerRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewContentProviderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val provider = WebViewContentProvider(LoggerRegistry.coreLogger)
    /**
     * Shared options. The last test copies them with a lastPageIdentificationString added.
     */
    private val options = WebViewOptions(url = "https://example.org/terms", enableJavascript = false)

    /**
     * Assumes that every event is an ErrorEvent; any other kind makes the cast throw and fails the
     * test.
     */
    private fun codes(events: List<WebViewEvent>) = events.map { (it as WebViewEvent.ErrorEvent).error.code }

    /** Collects the remote content into a fresh group, lets [act] drive the WebView, returns what came out. */
    private fun collect(act: (WebView) -> Unit): List<WebViewEvent> = runBlocking {
        val group = FrameLayout(context)
        val events = mutableListOf<WebViewEvent>()
        // toList(events) fills the caller's list as events arrive, so the events are kept even
        // after the job is cancelled.
        val job = launch { provider.loadRemoteContent(context, group, options).toList(events) }
        // runBlocking runs on one thread, so these yields let the launched collector run far
        // enough to add the WebView. Called earlier, getChildAt(0) would find no child.
        repeat(3) { yield() }
        act(group.getChildAt(0) as WebView)
        repeat(3) { yield() }
        // Cancelling ends a flow that would otherwise keep waiting for more callbacks.
        job.cancel()
        events
    }

    @Test
    fun withoutNetworkTheRemotePageEndsAtOnceWithTheNetworkError() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline. group is null because the flow is
        // expected to end with an error before it needs a view.
        shadowOf(manager).setActiveNetworkInfo(null)

        val events = runBlocking { provider.loadRemoteContent(context, null, options).toList() }

        assertEquals(listOf(1002), codes(events))
    }

    @Test
    fun aFailedMainPageEndsTheFlowWithTheGeneralErrorAndLaterFailuresAreDropped() {
        val events = collect { webView ->
            val client = shadowOf(webView).webViewClient
            // The HTTP error, with a null request and response, is the first failure. The later
            // onReceivedError must add nothing, so exactly one code, 1102, comes out.
            client.onReceivedHttpError(webView, null, null)
            client.onReceivedError(webView, null, null)
        }

        assertEquals(listOf(1102), codes(events))
    }

    @Test
    fun aPageAskingForTheMicrophoneGetsTheUnsupportedPermissionError() {
        val events = collect { webView ->
            shadowOf(webView).webChromeClient.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin() = null
                // The page asks for the camera and the microphone together. The test expects one
                // ErrorEvent with code 1104.
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
                override fun grant(resources: Array<out String>?) {}
                override fun deny() {}
            })
        }

        assertEquals(listOf(1104), codes(events))
    }

    @Test
    fun reachingTheLastPagePublishesTheViewThenEndsTheFlow() {
        val events = runBlocking {
            val group = FrameLayout(context)
            // The /done marker is missing from the first finished URL and present in the second,
            // which holds it in its path before a query string.
            val flow = provider.loadRemoteContent(context, group, options.copy(lastPageIdentificationString = "/done"))
            val collected = mutableListOf<WebViewEvent>()
            val job = launch { flow.toList(collected) }
            repeat(3) { yield() }
            val webView = group.getChildAt(0) as WebView
            shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.org/terms")
            shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.org/flow/done?id=1")
            // The test uses join rather than cancel, so the flow must complete by itself once the
            // last page finishes; otherwise the test hangs.
            job.join()
            collected
        }

        assertTrue(events[0] is WebViewEvent.WebViewReady)
        assertEquals(WebViewEvent.Empty, events[1])
        // Expected: WebViewReady, then Empty, and nothing more.
        assertEquals(2, events.size)
    }
}
