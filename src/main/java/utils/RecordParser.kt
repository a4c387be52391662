// Intent helper of the settings support items: dial a phone number, write an e-mail, open a web page.
package utils

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object RecordParser {

    /**
     * Opens the dialer with the number. Throws ActivityNotFoundException when no app can handle it.
     */
    fun callNumber(fragment: Fragment, phoneNumber: String) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    /**
     * Opens a mail app addressed to the given address; a null subject or body is left out.
     */
    fun openConfigWithDefaults(fragment: Fragment, address: String, subject: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        body?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        fragment.startActivity(intent)
    }

    /**
     * Opens the url in a browser.
     */
    fun openConfig(fragment: Fragment, url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
