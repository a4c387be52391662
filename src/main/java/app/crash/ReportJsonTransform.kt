package app.crash

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException

// Reading of crash-report JSON: the parser type of one report part, and a reader for any JSON value.
object ReportJsonTransform {

    /**
     * Reads one report part from the reader.
     */
    interface JsonParser {
        @Throws(IOException::class)
        fun parse(reader: JsonReader): Any?
    }

    /**
     * Reads the next JSON value of any type: objects become maps, arrays lists, numbers keep their
     * text as a String, and null stays null.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readValue(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedHashMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) {
                    map[reader.nextName()] = readValue(reader)
                }
                reader.endObject()
                map
            }
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) {
                    list.add(readValue(reader))
                }
                reader.endArray()
                list
            }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> reader.nextString()
        }
    }
}
