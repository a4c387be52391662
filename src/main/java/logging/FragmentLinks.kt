package logging

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens the url in the browser. The custom tab library (androidx.browser) is not on the build's
 * classpath, so a plain view intent opens it.
 */
fun Fragment.openInCustomTab(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Opens the dialer on the number; the cardholder places the call. */
fun Fragment.makePhoneCall(number: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}
