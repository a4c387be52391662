/*
 * Builds a CustomizableLottieAnimationView from an attribute set that carries lottieLayerColor1, 2
 * and 4. It checks that each colour lands in its own property, in order: primary, secondary and
 * quaternary.
 */
package fr.welvivik.whitelabel.core.widget.animation

import android.graphics.Color
import com.cab.cabpay.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomizableLottieAnimationViewTest {

    @Test
    fun eachLayerColourIsReadIntoItsSlotAndAMissingOneStaysUnset() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.lottieLayerColor1, "#FF0000")
            .addAttribute(R.attr.lottieLayerColor2, "#00FF00")
            .addAttribute(R.attr.lottieLayerColor4, "#0000FF")
            .build()

        val view = CustomizableLottieAnimationView(RuntimeEnvironment.getApplication(), attrs)

        assertEquals(Color.RED, view.primaryColor)
        assertEquals(Color.GREEN, view.secondaryColor)
        // lottieLayerColor3 is never set, so tertiaryColor must stay 0 and must not pick up a
        // neighbouring attribute's value.
        assertEquals(0, view.tertiaryColor)
        assertEquals(Color.BLUE, view.quaternaryColor)
    }
}
