/*
 * Single-method listener invoked through onExit.
 */
package app.exit

interface ExitListener {
    fun onExit()
}
