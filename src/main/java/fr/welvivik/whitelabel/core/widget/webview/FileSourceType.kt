package fr.welvivik.whitelabel.core.widget.webview

/**
 * The possible file sources.
 */
private enum class FileSourceType {
    /**
     * Private, so this enum is usable only inside this file.
     */
    LocalDocuments,
    Camera
}
