/*
 * Holds an error code and an optional detail; toString prints only the code.
 */
package app.error2

class BaseError(val code: Int, val detail: Int?) {

    override fun toString(): String {
        return String.format("BaseError[%d]", code)
    }
}
