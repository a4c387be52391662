package logging

import android.util.Log

// Static logger of the analytics code: Logger.warn(tag, message) writes an Android warning.
object Logger {

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
