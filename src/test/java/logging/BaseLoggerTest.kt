/*
 * Installs a recording ErrorReporter, then logs through LoggerRegistry.coreLogger at several
 * levels. It checks which calls reach recordException2 and how many records each call adds.
 */
package logging

import fr.welvivik.whitelabel.core.utils.Level
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseLoggerTest {

    private val recorded = mutableListOf<Throwable>()

    @After
    fun clearReporter() {
        // The reporter registry is global, so it is reset after each test.
        ErrorReporterRegistry.reporter = null
    }

    @Test
    fun onlyErrorsReachTheReporterAndAnExceptionReachesItTwice() {
        ErrorReporterRegistry.reporter = object : ErrorReporter {
            override fun recordException2(exception: Throwable) { recorded += exception }
            override fun setUserId2(id: String) {}
        }
        val logger = LoggerRegistry.coreLogger

        logger.log(Level.DEBUG, "Net", "connected")
        logger.log(Level.WARN, "Net", "slow")
        // DEBUG and WARN lines must not reach the reporter.
        assertEquals(0, recorded.size)

        logger.log(Level.ERROR, "Net", "lost")
        // An ERROR line reaches the reporter as a single Throwable whose message is the logged
        // text.
        assertEquals("lost", recorded.single().message)

        val failure = IllegalArgumentException("bad card")
        logger.logException("Cards", failure)
        // logException adds two records, so the count goes from 1 to 3, and the last record is the
        // very exception passed in.
        assertEquals(3, recorded.size)
        assertSame(failure, recorded.last())
    }
}
