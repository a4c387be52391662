/*
 * Declares a one-method functional interface, so callers can pass a lambda for exit.
 */
package app.display

fun interface ExitListener {
    fun onExit()
}
