/*
 * A callback contract whose only method, onExit, takes no arguments and returns nothing.
 */
package app.exit2

interface ExitListener {
    fun onExit()
}
