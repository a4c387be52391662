/*
 * Checks how ProgressIconView drives a child ProgressBar and ImageView from PinpadStatus changes,
 * using the paused main looper to move time forward. The view finds its children by id, so a
 * status takes effect only after layout. Results fill the bar and show an animated icon, and IDLE
 * clears both.
 */
package app.nfc

import android.graphics.drawable.Animatable
import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar
import app.card.PinpadStatus
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgressIconViewTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * These are the ids the view looks up, so the bar and icon must carry them.
     */
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { id = R.id.welvivikProcessProgressbar }
    private val icon = ImageView(context).apply { id = R.id.welvivikProcessImageView }
    /**
     * Colours and icons for progress, success and error come from attributes; the icons resolve to
     * drawables the test expects to be Animatable.
     */
    private val view = ProgressIconView(
        context,
        Robolectric.buildAttributeSet()
            .addAttribute(R.attr.progressColor, "@android:color/holo_blue_dark")
            .addAttribute(R.attr.successColor, "@android:color/holo_green_dark")
            .addAttribute(R.attr.successIcon, "@drawable/avd_show_password")
            .addAttribute(R.attr.errorColor, "@android:color/holo_red_dark")
            .addAttribute(R.attr.errorIcon, "@drawable/avd_hide_password")
            .build()
    ).apply { addView(bar); addView(icon) }

    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun statusSetBeforeLayoutSweepsTheBarOnceTheChildrenAreFound() {
        view.setStatus(PinpadStatus.PROGRESS)
        advance(600)
        // Before layout the children are not found, so no animator exists and the bar stays at 0
        // after 600 ms.
        assertEquals(0, bar.progress)
        assertNull(view.animator)

        view.layout(0, 0, 200, 50)
        advance(600)
        // After layout, the pending status runs and 600 ms sweeps the bar to 100.
        assertEquals(100, bar.progress)
    }

    @Test
    fun resultFillsTheBarAndStartsItsIconUntilIdleClearsBoth() {
        view.layout(0, 0, 200, 50)
        view.setStatus(PinpadStatus.ERROR)
        advance(150)
        // An error result fills the bar within 150 ms and sets an animatable icon.
        assertEquals(100, bar.progress)
        assertTrue(icon.drawable is Animatable)

        view.setStatus(PinpadStatus.IDLE)
        // IDLE resets the bar to 0 and clears the icon at once, without advancing the clock.
        assertEquals(0, bar.progress)
        assertNull(icon.drawable)
    }
}
