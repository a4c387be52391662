/*
 * Gets two module loggers through the property delegates DispatcherLoggerProvider and
 * LoggerRegistry. It checks through ShadowLog that each line is written under a tag built from a
 * shared prefix, the module name and the caller's tag, at the Android priority that matches its
 * Level.
 */
package logging

import android.util.Log
import dispatcher.DispatcherLoggerProvider
import fr.welvivik.whitelabel.core.utils.Level
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModuleLoggerTest {

    private val dispatcherLogger by DispatcherLoggerProvider()
    private val coreLogger by LoggerRegistry()

    @Test
    fun aLineCarriesItsModuleAndTagAtItsLevel() {
        dispatcherLogger.log(Level.INFO, "FeatureEventForwarder", "dispatchFromFeatureEvent")
        coreLogger.log(Level.WARN, "WebViewContentProvider", "slow page")

        // single() also fails if the line was written more than once or not at all.
        val dispatcherLine = ShadowLog.getLogsForTag("Antelop|Whitelabel|Dispatcher|FeatureEventForwarder").single()
        assertEquals(Log.INFO, dispatcherLine.type)
        assertEquals("dispatchFromFeatureEvent", dispatcherLine.msg)
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("Antelop|Whitelabel|Core|WebViewContentProvider").single().type)
    }
}
