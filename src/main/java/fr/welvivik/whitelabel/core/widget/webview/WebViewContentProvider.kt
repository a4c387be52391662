package fr.welvivik.whitelabel.core.widget.webview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.cab.cabpay.R
import app.error2.BaseError
import fr.welvivik.whitelabel.core.utils.Level
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.listeners.FileChooserCallback
import logging.BaseLogger
import logging.ConnectivityChecker

/**
 * Loads the web content into a WebView component.
 *
 * @property logger the application logger
 */
class WebViewContentProvider(private val logger: BaseLogger) {
    /**
     * Class simple name, used as the log tag for every message from this provider and from the
     * companion extensions.
     */
    private val tag: String = WebViewContentProvider::class.java.simpleName

    /**
     * Content loading implementation for local content.
     *
     * @param context context to access the resources
     * @param webViewOptions options of the webview to initialize
     */
    fun loadLocalContent(context: Context,
                         webViewOptions: WebViewOptions): Flow<WebViewEvent> {
        // log
        logger.log(Level.DEBUG, tag, "loadLocalContent")
        // create flow to load the web content
        return loadContentFlow(
            context = context,
            viewGroup = null,
            webViewOptions = webViewOptions
        )
    }

    /**
     * Content loading implementation for remote content.
     *
     * @param context context to access the resources
     * @param viewGroup view group to use as parent for the WebView
     * @param webViewOptions options of the webview to initialize
     */
    fun loadRemoteContent(context: Context,
                          viewGroup: ViewGroup?,
                          webViewOptions: WebViewOptions): Flow<WebViewEvent> {
        // log
        logger.log(Level.DEBUG, tag, "loadRemoteContent")
        // check if the network is available before trying to load the remote
        // content
        return if(!ConnectivityChecker.isNetworkAvailable(context)) {
            // return a flow containing an error event
            callbackFlow {
                // create the error event
                val errorEvent: WebViewEvent = WebViewEvent.ErrorEvent(
                    error = BaseError(1002, R.string.antelopwhitelabel_core_error_description_network_not_available)
                )
                // emit it
                trySend(errorEvent)
                // stop the flow
                close()
            }
        } else {
            // create flow to load the web content
            loadContentFlow(
                context = context,
                viewGroup = viewGroup,
                webViewOptions = webViewOptions
            )
        }
    }

    /**
     * These helpers are extensions on the provider so they can use its logger and tag. The flow is
     * cold, so every collection builds a new WebView and loads the URL again.
     */
    companion object {
        /**
         * Creates the content load result.
         *
         * @param context context to access the resources
         * @param viewGroup view group to use as parent for the WebView
         * @param webViewOptions options of the webview to initialize
         */
        private fun WebViewContentProvider.loadContentFlow(context: Context,
                                                           viewGroup: ViewGroup?,
                                                           webViewOptions: WebViewOptions): Flow<WebViewEvent> {
            // create the flow that will emit web content exchanged by webchromclient and
            // webviewclient
            return callbackFlow{
                // log
                logger.log(Level.DEBUG, tag, "loadContent : start")
                // flag to know if the first page was loaded
                val firstPageLoadedRef: Ref.BooleanRef = Ref.BooleanRef()
                // flag to know when a fatal event occurs
                val finishedRef: Ref.BooleanRef = Ref.BooleanRef()
                // create web chrome for file chooser and display
                val webChromeClient = object : WebChromeClient(){

                    // WebView callbacks cannot suspend, so events go out through trySend and its
                    // result is ignored. Anything sent after the flow is closed is dropped.
                    override fun onShowFileChooser(webView: WebView,
                                                   filePathCallback: ValueCallback<Array<Uri?>?>,
                                                   fileChooserParams: FileChooserParams?): Boolean {
                        // check if the call was processed already
                        var result: Boolean = true
                        // Once a terminal event has been sent, chooser requests produce no event
                        // at all.
                        if(!finishedRef.element) {
                            // log
                            logger.log(Level.DEBUG, tag, "loadContent : webChromeClient - onShowFileChooser")
                            // check if file params are set
                            if (fileChooserParams == null) {
                                // log
                                logger.log(
                                    level = Level.ERROR,
                                    tag = tag,
                                    message = "showFileChooser : fileChooserParams is null"
                                )
                                // send an error
                                trySend(
                                    element = WebViewEvent.ErrorEvent(
                                        error = BaseError(1103, null)
                                    )
                                )
                            } else {
                                // resolve available file type
                                val fileSourceTypeList = resolveFileSourceTypes(fileChooserParams)
                                // when camera is accessed, at least CAMERA
                                // permission should be granted to use it
                                val mandatoryAuthenticationListBuilder = mutableListOf<String>()
                                // checks if the camera can be used
                                if(fileSourceTypeList.contains(FileSourceType.Camera)) {
                                    // checks if the permission is granted
                                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                                            context,
                                            Manifest.permission.CAMERA)) {
                                        // set the required permission for authentication
                                        mandatoryAuthenticationListBuilder.add(Manifest.permission.CAMERA)
                                    }
                                }
                                // build the authentication array
                                val mandatoryAuthenticationList: Array<String> = mandatoryAuthenticationListBuilder.toTypedArray()
                                // A missing CAMERA permission is requested before any chooser is
                                // built. The request carries the producer scope and the resolved
                                // source types, and no FileChooserIntent is sent on this path.
                                if (mandatoryAuthenticationList.isNotEmpty()) {
                                    // create authentication request
                                    val authenticationRequest = AuthenticationRequest(
                                        producerScope = this@callbackFlow,
                                        context = context,
                                        fileSourceTypeList = fileSourceTypeList
                                    )
                                    // send an event to ask for authentication
                                    trySend(
                                        element = WebViewEvent.PermissionRequest(
                                            authenticationRequest = authenticationRequest,
                                            mandatoryAuthenticationList = mandatoryAuthenticationList
                                        )
                                    )
                                } else {
                                    // start file access
                                    // build the file source type set
                                    val allowedSourceTypeListBuilder = fileSourceTypeList.toMutableList()
                                    // check if camera can be used
                                    if(fileSourceTypeList.contains(FileSourceType.Camera)) {
                                        // checks if the CAMERA permission is granted
                                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                                                context,
                                                Manifest.permission.CAMERA
                                            )
                                        ) {
                                            // remove the camera when the permission is not granted
                                            allowedSourceTypeListBuilder.remove(FileSourceType.Camera)
                                        }
                                    }
                                    // check if a file provider is available
                                    val webViewEvent: WebViewEvent = if(allowedSourceTypeListBuilder.isEmpty()) {
                                        // no file provider available
                                        WebViewEvent.ErrorEvent(
                                            error = BaseError(1103, null)
                                        )
                                    } else {
                                        // build the list of intents
                                        val intentList = mutableListOf<Intent>()
                                        // check if camera is available
                                        val cameraIntent = if (allowedSourceTypeListBuilder.contains(FileSourceType.Camera)) {
                                            // resolveActivity returns null when no installed app
                                            // handles image capture. The camera entry is then
                                            // dropped and only documents are offered.
                                            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                            // create intent for camera only if an activity can handle it
                                            takePictureIntent
                                                .takeIf { it.resolveActivity(context.packageManager) != null }
                                                ?.also { takePictureIntent ->
                                                    // create public image url
                                                    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                                                    // App-specific external directory, so writing the
                                                    // photo needs no storage permission.
                                                    val storageDirectory: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                                                    // createTempFile inserts random characters between
                                                    // prefix and suffix, giving
                                                    // "picture_yyyyMMdd_HHmmss_<random>.jpg". Two
                                                    // captures in the same second therefore get distinct
                                                    // files. The file is handed over as a content URI
                                                    // through FileProvider, and getUriForFile throws
                                                    // unless that authority and the directory are
                                                    // declared for the provider.
                                                    val imageFile: File = File.createTempFile(
                                                        "picture_${timeStamp}_",
                                                        ".jpg",
                                                        storageDirectory
                                                    )
                                                    // create public uri
                                                    val photoUri: Uri = File(imageFile.path).let { file ->
                                                        FileProvider.getUriForFile(
                                                            context,
                                                            "${context.packageName}.welvivik.whitelabel.fileprovider",
                                                            file
                                                        )
                                                    }
                                                    // add the uri to the intent
                                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                                                    // check the SDK version to make sure this is our app intent
                                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                                                        // only set the intent package if the build SDK is recent enough
                                                        takePictureIntent.setPackage(context.packageName)
                                                    }
                                                }
                                        } else {
                                            // Camera not allowed: no capture intent, so no camera
                                            // entry among the initial intents.
                                            null
                                        }
                                        // add intent to list if not null
                                        cameraIntent?.also { intent ->
                                            intentList.add(intent)
                                        }
                                        // check if document provider is available
                                        val documentProviderIntent: Intent? = if (allowedSourceTypeListBuilder.contains(FileSourceType.LocalDocuments)) {
                                            // CATEGORY_OPENABLE limits results to URIs that can be
                                            // opened as streams, and the type filter shows only
                                            // images.
                                            Intent(Intent.ACTION_GET_CONTENT).also { contentSelectionIntent ->
                                                // set category (should always be openable)
                                                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                                                // set media type
                                                contentSelectionIntent.type = "image/*"
                                                // check the SDK version to make sure this is our app intent
                                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                                                    // only set the intent package if the build SDK is recent enough
                                                    contentSelectionIntent.setPackage(context.packageName)
                                                }
                                                // add it to the intent list
                                                intentList += contentSelectionIntent
                                            }
                                        } else {
                                            // Documents not allowed: no content selection intent
                                            // is built.
                                            null
                                        }
                                        // set the chooser intent
                                        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                                        // set chooser arguments
                                        chooserIntent.putExtra(Intent.EXTRA_INTENT, documentProviderIntent)
                                        // An absent description becomes an empty title instead of
                                        // a null extra.
                                        chooserIntent.putExtra(Intent.EXTRA_TITLE, webViewOptions.fileUploadDescription ?: "")
                                        // Initial intents are shown as extra choices next to the
                                        // EXTRA_INTENT targets. The camera comes first when
                                        // present, then the document picker.
                                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
                                        // check the SDK version to make sure this is our app intent
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                                            // only set the intent package if the build SDK is recent enough
                                            chooserIntent.setPackage(context.packageName)
                                        }
                                        // trigger activity launch
                                        WebViewEvent.FileChooserIntent(
                                            fileChooserCallback = FileChooserCallback(
                                                contentWebViewProvider = this@loadContentFlow,
                                                filePathCallback = filePathCallback
                                            ),
                                            intent = chooserIntent
                                        )
                                    }
                                    // send event
                                    trySend(element = webViewEvent)
                                }
                            }
                        }
                        // Returns true on every path, including after the flow finished or when an
                        // error event was sent. The WebView therefore treats the chooser as
                        // handled here, and filePathCallback is passed out inside
                        // FileChooserCallback.
                        return result;
                    }

                    // Web page requests for media resources. Only video capture maps to an Android
                    // permission here.
                    override fun onPermissionRequest(request: PermissionRequest) {
                        // list the android permissions needed by the requested resources
                        val listBuilder = mutableListOf<String>()
                        // only camera is supported : any other resource makes the request unsupported
                        var supported = true
                        // Any resource other than video capture rejects the whole request. For
                        // example, [VIDEO_CAPTURE] gives [CAMERA], while [VIDEO_CAPTURE,
                        // AUDIO_CAPTURE] gives error 1104. An empty resource array leaves
                        // supported true with an empty list, so it also ends in error 1104.
                        for (resource in request.resources) {
                            if(PermissionRequest.RESOURCE_VIDEO_CAPTURE != resource){
                                supported = false
                                break
                            }
                            // One CAMERA entry is added per video capture resource.
                            listBuilder.add(Manifest.permission.CAMERA)
                        }
                        // necessary permission to return as allowed to the web page
                        val permissionList: Array<String> = if (supported) listBuilder.toTypedArray() else emptyArray()
                        // build result
                        val webViewEvent: WebViewEvent = if(permissionList.isNotEmpty()) {
                            // some permissions are allowed for the webpage : trigger authentication
                            // create authentication request
                            val authenticationRequest = WebPermissionRequest(
                                producerScope = this@callbackFlow
                            )
                            // send an event to ask for authentication
                            WebViewEvent.PermissionRequest(
                                authenticationRequest = authenticationRequest,
                                mandatoryAuthenticationList = permissionList
                            )
                        } else {
                            // return an error
                            WebViewEvent.ErrorEvent(
                                error = BaseError(1104, null)
                            )
                        }
                        // send event
                        trySend(element = webViewEvent)
                    }
                }
                // create custom client as callback
                val webViewClient = object: WebViewClient() {
                    // Called for every finished page, redirects included. Only the first call
                    // publishes the WebView as ready; every call checks for the last page. The
                    // match is a plain substring test, so "/done" matches ".../flow/done?id=1".
                    // Reaching the last page sends Empty and closes the flow; finishedRef
                    // keeps this from being sent or closed twice.
                    override fun onPageFinished(view: WebView, url: String?) {
                        // check if the call was processed already
                        if(!firstPageLoadedRef.element) {
                            // update flag
                            firstPageLoadedRef.element = true
                            // log
                            logger.log(Level.DEBUG, tag, "loadContent : webViewClient - first page loaded")
                            // check if the call was processed already
                            if(!finishedRef.element) {
                                // send view to the caller
                                trySend(WebViewEvent.WebViewReady(view))
                            }
                        }
                        // log
                        logger.log(Level.DEBUG, tag, "loadContent - current url: $url")
                        // check if the webview should gotify that the current page is the last one
                        webViewOptions.lastPageIdentificationString
                            ?.let { lastPageIdentificationString ->
                                // check if the current url is the last page
                                if(url!!.contains(
                                        lastPageIdentificationString
                                    )) {
                                    // log
                                    logger.log(Level.DEBUG, tag, "loadContent : webViewClient - last page loaded")
                                    // check if the call was processed already
                                    if(!finishedRef.element) {
                                        // update flag
                                        finishedRef.element = true
                                        // send the process completion event
                                        trySend(element = WebViewEvent.Empty)
                                        // stop content provider
                                        close()
                                    }
                                }
                            }
                    }

                    // Client certificate requests end the flow with the general error 1102 instead
                    // of presenting a certificate. finishedRef makes sure only the first terminal
                    // callback sends an event and closes the channel.
                    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
                        // log
                        logger.log(Level.DEBUG, tag, "loadContent : webViewClient - onReceivedClientCertRequest")
                        // check if the call was processed already
                        if(!finishedRef.element) {
                            // update flag
                            finishedRef.element = true
                            // send an error to the caller
                            trySend(element = createErrorResult())
                            // stop content provider
                            close()
                        }
                    }

                    // This overload reports failures of any resource, subresources included. The
                    // first one ends the flow with the network error 1002 used when connectivity
                    // is missing.
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // log
                        logger.log(Level.DEBUG, tag, "loadContent : webViewClient - onReceivedError")
                        // check if the call was processed already
                        if(!finishedRef.element) {
                            // update flag
                            finishedRef.element = true
                            // return a network error
                            trySend(
                                element = WebViewEvent.ErrorEvent(
                                    error = BaseError(1002, R.string.antelopwhitelabel_core_error_description_network_not_available)
                                )
                            )
                            // stop content provider
                            close()
                        }
                    }

                    // HTTP authentication is not answered; the flow ends with the general error
                    // 1102.
                    override fun onReceivedHttpAuthRequest(
                        view: WebView?,
                        handler: HttpAuthHandler?,
                        host: String?,
                        realm: String?
                    ) {
                        // log
                        logger.log(Level.DEBUG, tag, "loadContent : webViewClient - onReceivedHttpAuthRequest")
                        // check if the call was processed already
                        if(!finishedRef.element) {
                            // update flag
                            finishedRef.element = true
                            // send an error to the caller
                            trySend(element = createErrorResult())
                            // stop content provider
                            close()
                        }
                    }

                    // Only main-frame HTTP errors end the flow, so a failing image or script on a
                    // page is ignored. A null request is treated as main frame. isForMainFrame
                    // needs API 21, hence the version check.
                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        // only act if sdk is recent enough and the request is for the main frame
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            && (request == null || request.isForMainFrame)) {
                            // log
                            logger.log(Level.DEBUG, tag, "loadContent : webViewClient - onReceivedHttpError")
                            // check if the call was processed already
                            if(!finishedRef.element) {
                                // update flag
                                finishedRef.element = true
                                // an http error occurred during the loading
                                // return a general purpose error
                                trySend(element = createErrorResult())
                                // stop provider
                                close()
                            }
                        }
                    }

                    // Automatic login requests end the flow with the general error 1102.
                    override fun onReceivedLoginRequest(
                        view: WebView?,
                        realm: String?,
                        account: String?,
                        args: String?
                    ) {
                        // log
                        logger.log(Level.DEBUG, tag, "loadContent : webViewClient - onReceivedLoginRequest")
                        // check if the call was processed already
                        if(!finishedRef.element) {
                            // update flag
                            finishedRef.element = true
                            // send an error to the caller
                            trySend(element = createErrorResult())
                            // stop content provider
                            close()
                        }
                    }

                    // Any certificate error ends the flow with the general error 1102.
                    override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                    ) {
                        // log
                        logger.log(Level.DEBUG, tag, "loadContent : webViewClient - onReceivedSslError")
                        // check if the call was processed already
                        if(!finishedRef.element) {
                            // update flag
                            finishedRef.element = true
                            // send an error to the caller
                            trySend(element = createErrorResult())
                            // stop provider
                            close()
                        }
                    }
                }
                // create web view
                val webView = WebView(context)
                // set clients
                webView.webViewClient = webViewClient
                // Both clients are set before loadUrl so the callbacks of the first load reach
                // this flow.
                webView.webChromeClient = webChromeClient
                // set show layout mode
                webView.settings.apply {
                    // Together with the wide viewport, the page is laid out at its own viewport
                    // width and zoomed out to fit the screen.
                    loadWithOverviewMode = true
                    // Honors the page's viewport meta tag instead of using the view's width as the
                    // layout width.
                    useWideViewPort = true
                }
                // set cache mechanism
                webViewOptions.cacheMode
                    ?.let { cacheMode -> webView.settings.cacheMode = cacheMode.toInt() }
                // set network block
                webViewOptions.blockNetworkLoads?.let { blockNetworkLoads ->
                    webView.settings.blockNetworkLoads = blockNetworkLoads
                }
                // set restrictions
                webView.settings.javaScriptEnabled = webViewOptions.enableJavascript
                webView.settings.allowFileAccess = webViewOptions.allowFileAccess
                webView.settings.allowContentAccess = webViewOptions.allowContentAccess
                // allow media playback without user gesture
                webView.settings.mediaPlaybackRequiresUserGesture = false
                // set full size
                webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // add if viewGroup is not null
                viewGroup
                    ?.also {group ->
                        // clear group
                        group.removeAllViews()
                        // inflate webview
                        group.addView(webView)
                    }
                // load url after UI changes
                logger.log(Level.DEBUG, tag, "loadContent - start url: ${webViewOptions.url}")
                // Loaded last, after settings, clients and the parent view are in place. Events
                // are then only delivered while the flow is collected, until awaitClose returns.
                webView.loadUrl(webViewOptions.url)
                // log
                logger.log(Level.DEBUG, tag, "loadContent : end")
                // close automatically callback flow when the content
                // is not necessary anymore
                awaitClose()
            }
        }

        /**
         * Creates the error result.
         *
         * @return [WebViewEvent.ErrorEvent] with a general purpose error
         */
        private fun WebViewContentProvider.createErrorResult(): WebViewEvent {
            // send the error
            return WebViewEvent.ErrorEvent(
                error = BaseError(1102, null)
            )
        }

        private fun WebViewContentProvider.resolveFileSourceTypes(fileChooserParams: WebChromeClient.FileChooserParams): MutableList<FileSourceType> {
            // build the file source type set
            val fileSourceTypeListBuilder = mutableListOf<FileSourceType>()
            // check if SDK permits to filter by type
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // check if image is allowed
                val imageAllowed =  fileChooserParams
                    .acceptTypes
                    .any { acceptType ->
                        acceptType.contains("image")
                                || acceptType.contains("jpeg")
                                || acceptType.contains("png")
                    }
                // Images allow both capturing a photo and picking an existing file.
                if(imageAllowed) {
                    // camera
                    fileSourceTypeListBuilder += FileSourceType.Camera
                    // local files
                    fileSourceTypeListBuilder += FileSourceType.LocalDocuments
                }
                // check if pdf is allowed
                val pdfAllowed =  fileChooserParams
                    .acceptTypes
                    .any { acceptType -> acceptType.contains("pdf") }
                // When images and PDF are both accepted, LocalDocuments is added twice; the
                // distinct() below keeps a single entry, and insertion order is kept.
                if(pdfAllowed) {
                    // local files only
                    fileSourceTypeListBuilder += FileSourceType.LocalDocuments
                }
            } else {
                // no filter : local files only
                fileSourceTypeListBuilder += FileSourceType.LocalDocuments
            }
            // remove duplicated elements
            return fileSourceTypeListBuilder.distinct().toMutableList()
        }
    }
}
