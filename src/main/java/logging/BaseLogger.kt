/*
 * Base for module loggers: a subclass supplies only the module name, and every call ends in
 * logPlatform. logPlatform writes to the Android log under a tag built from that name and the
 * caller's tag. ERROR entries also go to the reporter held by ErrorReporterRegistry, when one is
 * set.
 */
package logging

import android.util.Log
import fr.welvivik.whitelabel.core.utils.Level

// Logger on android; errors are also sent to the registered crash reporter
abstract class BaseLogger {

    abstract fun moduleName() : String

    fun logPlatform(level: Level, source: String, tag: String, msg: String) {
        when (level) {
            // Example: source "Core" and tag "Net" give the tag "Welvivik|Whitelabel|Core|Net".
            Level.DEBUG -> Log.d(String.format("Antelop|Whitelabel|%s|%s", source, tag), msg)
            Level.INFO -> Log.i(String.format("Antelop|Whitelabel|%s|%s", source, tag), msg)
            Level.WARN -> Log.w(String.format("Antelop|Whitelabel|%s|%s", source, tag), msg)
            Level.ERROR -> {
                Log.e(String.format("Antelop|Whitelabel|%s|%s", source, tag), msg)
                // The message is wrapped in a new IllegalStateException so that the reporter
                // receives a throwable; nothing is sent while the registry holds no reporter.
                ErrorReporterRegistry.reporter?.recordException2(IllegalStateException(msg))
            }
            else -> {}
        }
    }



    fun logError(moduleName: String, tag: String, exception: Exception) {
        // An error is reported twice: logPlatform sends a wrapped copy of the message, and the
        // next line sends the original exception.
        logPlatform(Level.ERROR,moduleName,tag," " + exception.javaClass + "  : " + exception.message)
        ErrorReporterRegistry.reporter?.recordException2(exception)
    }

    fun logException(tag: String, exception: Exception) {
        logError(moduleName(),tag,exception)
    }


    fun log(level: Level, tag: String, message: String) {
        logPlatform(level,moduleName(),tag,message)
    }
}
