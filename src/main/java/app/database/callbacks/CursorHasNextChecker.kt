/*
 * Puts three small callbacks behind one shared INSTANCE: as an EventStore callback it moves a
 * cursor one row and returns whether a row exists, and as a JSON parser it hands off to
 * ReportJsonTransform.readValue.
 */
package app.database.callbacks

import android.database.Cursor
import android.util.JsonReader
import androidx.preference.Preference
import app.crash.ReportJsonTransform
import java.io.IOException

class CursorHasNextChecker : EventStore.Callback, ReportJsonTransform.JsonParser, Preference.OnPreferenceChangeListener {

    override fun apply(input: Any?): Any? {
        return (input as Cursor).moveToNext()
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        return ReportJsonTransform.readValue(reader)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Returning true lets the preference keep every new value as given.
        return true
    }

    companion object {
        @JvmField
        val INSTANCE = CursorHasNextChecker()
    }

}
