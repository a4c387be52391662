package logging

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

/** Opens the url in a custom tab (androidx.browser). */
fun Fragment.openInCustomTab(url: String) {
    CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
}

/** Opens the dialer on the number; the cardholder places the call. */
fun Fragment.makePhoneCall(number: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}
