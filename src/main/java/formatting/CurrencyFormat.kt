package formatting

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.text.NumberFormat
import java.util.Currency

/**
 * Formats amounts in the wallet's currency, the way the device's language writes them.
 */
fun currencyFormatOf(context: Context, currency: Currency): NumberFormat =
    NumberFormat.getCurrencyInstance(ConfigurationCompat.getLocales(context.resources.configuration)[0]!!).apply {
        this.currency = currency
    }
