/*
 * Has two data roles and one preference role. As an EventStore callback it joins every blob from
 * column 0 of a cursor into one byte array. As a JSON parser it reads one object into a build-id
 * mapping for an architecture. As a preference listener it accepts each change. The three
 * companion instances are separate objects but behave the same.
 */
package app.database.callbacks

import android.database.Cursor
import android.util.JsonReader
import androidx.preference.Preference
import app.crash.ReportJsonTransform
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import java.io.IOException

class NativeLibraryParser : EventStore.Callback, ReportJsonTransform.JsonParser, Preference.OnPreferenceChangeListener {

    companion object {
        @JvmField
        val blobCollector = NativeLibraryParser()

        @JvmField
        val crashInfoParser = NativeLibraryParser()

        @JvmField
        val noopListener = NativeLibraryParser()
    }

    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val bafList = ArrayList<ByteArray>()
        // size adds up every blob's length so the result is allocated once; blobs of 3 and 5 bytes
        // give an 8-byte array.
        var size = 0
        // First, collect the blobs and their total size
        with (cursor) {
            while (cursor.moveToNext()) {
                val b = cursor.getBlob(0)
                bafList.add(b)
                size += b.size
            }
        }
        // Then copy data
        val b = ByteArray(size)
        var destPos = 0
        val iterator = bafList.iterator()
        while (iterator.hasNext()) {
            val src = iterator.next() as ByteArray
            System.arraycopy(src, 0, b, destPos, src.size)
            // destPos moves on by each blob's length, so the blobs sit back to back in cursor
            // order; a cursor with no rows gives an empty array.
            destPos += src.size
        }
        return b
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        val builder = CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch.builder()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // Only buildId, arch and libraryName are read; any other key's value is skipped so the
            // reader stays in step.
            when (name) {
                "buildId" -> builder.setBuildId(reader.nextString())
                "arch" -> builder.setArch(reader.nextString())
                "libraryName" -> builder.setLibraryName(reader.nextString())
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return builder.build()
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return true
    }
}
