package fr.welvivik.whitelabel.core.utils

/**
 * Exception thrown by Whitelabel Sdk.<br>
 */
class WelvivikWhitelabelException(message: String) : Exception(message)
