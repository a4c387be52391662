/*
 * Enumerates four states: idle, running, and the outcomes success or error.
 */
package fr.welvivik.whitelabel.core.widget.progress

enum class Status {
    IDLE, RUNNING, SUCCESS, ERROR
}
