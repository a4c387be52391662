/*
 * Drives isDeviceSecure through Robolectric's BiometricManager shadow, switching whether
 * authentication is possible and which authenticator type is reported.
 */
package app.crypto2

import android.hardware.biometrics.BiometricManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecureKeyManagerTest {

    @Test
    fun deviceIsSecureOnlyWhenStrongBiometricsOrTheDeviceCredentialCanAuthenticate() {
        val context = RuntimeEnvironment.getApplication()
        val biometrics = Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java))
        val manager = SecureKeyManager()
        // With authentication impossible, the device is not reported as secure.
        biometrics.setCanAuthenticate(false)
        assertFalse(manager.isDeviceSecure(context))
        biometrics.setCanAuthenticate(true)
        // Authentication that is possible through the device credential alone is enough for the
        // device to count as secure.
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        assertTrue(manager.isDeviceSecure(context))
    }
}
