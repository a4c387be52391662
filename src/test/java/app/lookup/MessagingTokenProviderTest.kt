package app.lookup

import app.chooser.ServiceChecker
import com.google.firebase.FirebaseApp
import config.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagingTokenProviderTest {

    @Test
    fun theFirebaseTokenProviderRegistersTheModulesFirebaseApp() {
        val context = RuntimeEnvironment.getApplication()
        val provider = MessagingTokenProvider(context, ServiceChecker(), AppInfo("api-key", "1:42:android:abc", "project", "42"))
        val options = provider.app.options
        assertEquals(FirebaseApp.getInstance(), provider.app)
        assertEquals("42", options.gcmSenderId)
        assertEquals("1:42:android:abc", options.applicationId)
        assertEquals("project", options.projectId)
        assertEquals("api-key", options.apiKey)
    }
}
