package fr.welvivik.whitelabel.core.utils

/**
 * Type of log levels
 */
enum class Level {
    /**
     * Declared in order of rising severity, so ordinal and compareTo follow that order.
     */
    DEBUG,
    INFO,
    WARN,
    ERROR
}
