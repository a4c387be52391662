package fr.welvivik.sdk.authentication

/**
 * Why a local (on-device) authentication failed. Callers only pass it on, so no value is named yet.
 */
enum class LocalAuthenticationErrorReason
