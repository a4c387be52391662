/*
 * Holds one object and serves two roles: as a task continuation it turns a Bundle response into a
 * token string or an IOException, and as a Lottie color callback it tints layers with the held
 * view's tertiary color.
 */
package app.settings5

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import fr.welvivik.whitelabel.core.widget.animation.CustomizableLottieAnimationView
import java.io.IOException
import java.util.Objects

class LottieColorFilterHandler(val `val`: Any?) : Continuation<Any?, Any>, SimpleLottieValueCallback<ColorFilter> {
    override fun then(task: Task<Any?>): Any {
        Objects.requireNonNull(`val`)
        // A null Bundle gets the same SERVICE_NOT_AVAILABLE error as an unrecognized response.
        val value = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var token = value.getString("registration_id")
        if (token != null) {
            return token
        }
        // Checked only when registration_id is absent.
        token = value.getString("unregistered")
        if (token != null) {
            return token
        }

        val err = value.getString("error")
        // RST is matched before the generic case, so it becomes INSTANCE_ID_RESET instead of the
        // raw error text.
        if ("RST" == err) {
            throw IOException("INSTANCE_ID_RESET")
        }

        if (err != null) {
            throw IOException(err)
        }

        Log.w("FirebaseMessaging", "Unexpected response: " + value, Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
        val view = `val` as CustomizableLottieAnimationView
        // SRC_ATOP keeps each pixel's alpha and replaces its color.
        return PorterDuffColorFilter(
            view.tertiaryColor,
            PorterDuff.Mode.SRC_ATOP
        )
    }
}
