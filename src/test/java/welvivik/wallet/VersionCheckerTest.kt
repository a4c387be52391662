package welvivik.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The wallet's start (FeatureFlagProvider) asks whether the app was updated since the last run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VersionCheckerTest {

    @Test
    fun theCheckReadsTheInstalledVersionThenStopsAtTheStoredVersionsHiddenPreferencesName() {
        // The stored version is kept in preferences whose name is a hidden string; its table is empty
        // in these sources, so the check ends in the decoder once the installed version is known.
        val e = assertThrows(ArrayIndexOutOfBoundsException::class.java) {
            VersionChecker().checkVersionChanged(RuntimeEnvironment.getApplication())
        }
        assertEquals("readStoredVersion", e.stackTrace[1].methodName)
    }
}
