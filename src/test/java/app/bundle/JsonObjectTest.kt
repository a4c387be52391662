/*
 * Runs JsonObject under Robolectric through parsing, writing, null handling, typed getters, enum
 * lookup and hex bytes. Each test builds an object, either with the put methods or from text, and
 * checks what the getters return, including where they coerce a value or fall back to a default.
 */
package app.bundle

import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JsonObjectTest {

    @Test
    fun parsedTextReadsBackAndWritesUpToTheHiddenCloseText() {
        val json = JsonObject("""{"n":7,"s":"x\"y","z":null,"a":[1,"two"],"o":{"b":true}}""")
        assertEquals(7, json.getInt("n"))
        assertEquals("x\"y", json.getString("s"))
        assertTrue(json.hasKey("z"))
        // A JSON null counts as a present key but not as a value.
        assertFalse(json.hasValue("z"))
        assertEquals("two", json.getJsonArray("a").getString(1))
        assertEquals(true, json.getJsonObject("o").getBoolean("b"))
        val writer = JsonWriter()
        // the close text of an object is an encoded literal that decodes to nothing here
        assertThrows(UnsupportedOperationException::class.java) { json.writeTo(writer) }
        // Everything up to the final closing braces is written before writeTo throws, so the
        // writer keeps that partial text.
        assertEquals("""{"n":7,"s":"x\"y","z":null,"a":[1,"two"],"o":{"b":true""", writer.result())
        assertThrows(LoadException::class.java) { JsonObject("""{"n":""") }
    }

    @Test
    fun nullValueStaysWhileJavaNullRemoves() {
        val json = JsonObject().put("k", JsonObject.NULL).putInt("i", 1)
        assertTrue(json.hasKey("k"))
        assertTrue(json.isNullValue("k"))
        assertNull(json.optStringOrNull("k"))
        assertEquals("d", json.optString("k", "d"))
        assertNull(json.optDate("k", true))
        // The sentinel equals a Java null, and wrap turns a Java null into the sentinel.
        assertTrue(JsonObject.NULL.equals(null))
        assertSame(JsonObject.NULL, JsonObject.wrap(null))
        // Putting a Java null deletes the key instead of storing it.
        json.put("i", null)
        assertFalse(json.hasKey("i"))
        assertSame(JsonObject.NULL, json.remove("k"))
        assertEquals(0, json.size())
    }

    @Test
    fun typedGettersCoerceNumbersAndNumericStrings() {
        val json = JsonObject().putDouble("d", 3.9).put("s", "12").put("t", "x").putLong("sec", 5)
        // A double is truncated by the whole-number getters, so 3.9 gives 3, yet read as a string
        // it keeps its text "3.9".
        assertEquals(3, json.getInt("d"))
        assertEquals(3L, json.getLong("d"))
        assertEquals("3.9", json.getString("d"))
        assertEquals(12, json.getInt("s"))
        assertEquals(12.toShort(), json.getShort("s"))
        assertEquals(12.0, json.getDouble("s"), 0.0)
        // "x" is not numeric, so the opt getter falls back to 7 and the OrNull getter returns
        // null.
        assertEquals(7L, json.optLong("t", 7L))
        assertNull(json.getIntOrNull("t"))
        // The boolean sets the unit of the stored 5. With false it counts as seconds, giving
        // Date(5000) in milliseconds; with true it is taken as 5 milliseconds.
        assertEquals(Date(5000), json.getDate("sec", false))
        assertEquals(Date(5), json.optDate("sec", true))
        // a number that is not finite is refused before it is stored
        assertThrows(RuntimeException::class.java) { json.put("nan", Double.NaN) }
        assertFalse(json.hasKey("nan"))
    }

    private enum class Kind(private val json: String) : app.emv.location.Named {
        FIRST("first"), SECOND("second");

        override fun getValue() = json
    }

    @Test
    fun enumsAreFoundByTheirJsonValue() {
        val json = JsonObject().put("k", "second").put("ks", EncodedList(arrayOf("first", "second")))
        // Lookup matches the stored "second" against getValue, not against the constant name
        // SECOND.
        assertEquals(Kind.SECOND, json.getEnum(Kind::class.java, "k"))
        assertArrayEquals(arrayOf(Kind.FIRST, Kind.SECOND), json.getEnums(Kind::class.java, "ks"))
        assertEquals(Kind.FIRST, json.optEnum(Kind::class.java, "missing", Kind.FIRST))
        assertNull(json.getEnumOrNull(Kind::class.java, "missing"))
    }

    @Test
    fun hexStringsReadAsBytesAndMapsAndArraysWrap() {
        val json = JsonObject().put("h", "0aFF").put("b", "7f").put("e", "")
        // Hex digits of either case are read in pairs: "0a" gives 10 and "FF" gives -1 as a signed
        // byte. An empty string reads as null below.
        assertArrayEquals(byteArrayOf(0x0a, -1), json.getBytes("h"))
        assertEquals(0x7f.toByte(), json.getByte("b"))
        assertNull(json.optBytes("e"))
        val wrapped = JsonObject(mapOf("l" to listOf(1, null), "arr" to intArrayOf(2, 3)))
        // A Java null inside a wrapped list becomes the NULL sentinel.
        assertSame(JsonObject.NULL, wrapped.getJsonArray("l").values[1])
        assertEquals("3", wrapped.getJsonArray("arr").getString(1))
    }
}
