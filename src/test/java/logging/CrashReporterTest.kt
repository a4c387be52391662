/*
 * Registers a CrashReporter built from the test application and checks that it stays the
 * registered reporter. Calling setUserId2 and then logging one ERROR line must together leave
 * exactly two WARN entries under the reporter's log tag.
 */
package logging

import android.util.Log
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashReporterTest {

    @After
    fun clearReporter() {
        // Clears the global reporter so that it does not carry over into other tests.
        ErrorReporterRegistry.reporter = null
    }

    @Test
    fun withoutPlayServicesTheReporterIsRegisteredAndOnlyWarns() {
        val reporter = CrashReporter(RuntimeEnvironment.getApplication())

        ErrorReporterRegistry.setReporter(reporter)
        reporter.setUserId2("wallet-1")
        LoggerRegistry.coreLogger.log(fr.welvivik.whitelabel.core.utils.Level.ERROR, "Net", "lost")

        assertSame(reporter, ErrorReporterRegistry.reporter)
        val warnings = ShadowLog.getLogsForTag("Antelop|Whitelabel|Core|DefaultErrorReportingService")
        // Exactly two entries under that tag, both at WARN priority.
        assertEquals(listOf(Log.WARN, Log.WARN), warnings.map { it.type })
    }
}
