package fr.welvivik.whitelabel.core.widget.webview

/**
 * The possible file sources.
 */
internal enum class FileSourceType {
    LocalDocuments,
    Camera
}
