/*
 * Exercises StringCodec's static helpers under Robolectric. The tests cover hex decoding and its
 * refusals, bitwise combining of equal-length arrays, big-endian int reading, prefix and trailer
 * matching, and the four-character tail of a string.
 */
package app.codec2

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringCodecTest {

    @Test
    fun hexReadsPairsOfEitherCaseAndRefusesOddOrForeignInput() {
        // Each pair becomes one byte: "1A" gives 26, "ff" gives -1 and "00" gives 0.
        assertArrayEquals(byteArrayOf(0x1a, -1, 0), StringCodec.hexToBytes("1Aff00"))
        assertEquals((-1).toByte(), StringCodec.parseHexByte("FF"))
        assertEquals(-1, StringCodec.hexDigitValue('g'))
        // the refusals end in an encoded message, which decodes to nothing here
        assertThrows(RuntimeException::class.java) { StringCodec.hexToBytes("abc") }
        assertThrows(RuntimeException::class.java) { StringCodec.hexToBytes("0g") }
        assertThrows(RuntimeException::class.java) { StringCodec.parseHexByte("F") }
    }

    @Test
    fun byteArraysCombineAndReadBigEndian() {
        val a = byteArrayOf(0x0f, 0x55)
        val b = byteArrayOf(0x3c, -1)
        // Traced per byte: 0x0f xor 0x3c is 0x33, and 0x55 xor 0xff is 0xaa, which is -86. AND and
        // OR below give 0x0c,0x55 and 0x3f,0xff.
        assertArrayEquals(byteArrayOf(0x33, -86), StringCodec.combineBytes(a, b))
        assertArrayEquals(byteArrayOf(0x0c, 0x55), StringCodec.andArrays(a, b))
        assertArrayEquals(byteArrayOf(0x3f, -1), StringCodec.orArrays(a, b))
        // Only the first four bytes count, most significant first, so the fifth is ignored.
        // 0xfffffffe reads as -2, and fewer than four bytes run past the array end.
        assertEquals(0x01020304, StringCodec.bytesToInt(byteArrayOf(1, 2, 3, 4, 5)))
        assertEquals(-2, StringCodec.bytesToInt(byteArrayOf(-1, -1, -1, -2)))
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { StringCodec.bytesToInt(byteArrayOf(1, 2)) }
    }

    @Test
    fun prefixesAndStatusWordsMatchOnContent() {
        // An empty prefix matches, while a prefix longer than the data does not.
        assertTrue(StringCodec.matchesPrefix(byteArrayOf(1, 2, 3), byteArrayOf()))
        assertTrue(StringCodec.matchesPrefix(byteArrayOf(1, 2, 3), byteArrayOf(1, 2)))
        assertFalse(StringCodec.matchesPrefix(byteArrayOf(1), byteArrayOf(1, 2)))
        // The last two bytes decide: 0x90 0x00 passes, while 0x6A 0x82 does not.
        assertTrue(StringCodec.hasTrailerMarker(byteArrayOf(0x6f, -112, 0)))
        assertFalse(StringCodec.hasTrailerMarker(byteArrayOf(0x6f, 0x6a, -126)))
        // Arrays are compared by content, so a fresh intArrayOf(2, 3) is found at index 1.
        assertEquals(1, StringCodec.indexOfArray(listOf(intArrayOf(1), intArrayOf(2, 3)), intArrayOf(2, 3)))
    }

    @Test
    fun lastFourCharsKeepsTheTailAndDropsShortText() {
        assertEquals("3456", StringCodec.lastFourChars("123456"))
        assertEquals("abcd", StringCodec.lastFourChars("abcd"))
        // Text shorter than four characters yields an empty string instead of throwing.
        assertEquals("", StringCodec.lastFourChars("abc"))
    }
}
