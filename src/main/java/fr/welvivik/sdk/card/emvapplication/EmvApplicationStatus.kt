package fr.welvivik.sdk.card.emvapplication

/**
 * State of an EMV application. Callers only print it, so no value is named yet.
 */
enum class EmvApplicationStatus
