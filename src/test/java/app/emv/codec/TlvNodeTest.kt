/*
 * Checks TlvNode.parse, which returns a flat list of nodes carrying tag, constructed flag, length,
 * value and raw bytes. It walks constructed templates into their children.
 */
package app.emv.codec

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class TlvNodeTest {
    /**
     * Takes Ints so that values above 0x7F, such as 0xA5, can be written directly; toByte keeps
     * the low eight bits.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun parseListsATemplateBeforeItsChildrenDepthFirst() {
        // FCI template 6F holding the DF name 84 and the proprietary template A5 with a label 50.
        val fci = bytes(0x6F, 0x0F, 0x84, 0x07, 0xA0, 0x00, 0x00, 0x00, 0x04, 0x10, 0x10,
            0xA5, 0x04, 0x50, 0x02, 0x4D, 0x43)

        // The length 0x0F is 15: 84 07 plus its seven bytes make 9, and A5 04 plus its four bytes
        // make 6.
        val nodes = TlvNode.parse(fci)

        assertEquals(listOf(0x6F, 0x84, 0xA5, 0x50), nodes.map { it.tag })
        assertEquals(listOf(true, false, true, false), nodes.map { it.constructed })
        // The first node's raw covers the whole input, including its tag and length.
        assertArrayEquals(fci, nodes[0].raw)
        assertArrayEquals(bytes(0xA0, 0x00, 0x00, 0x00, 0x04, 0x10, 0x10), nodes[1].value)
        assertArrayEquals(bytes(0x4D, 0x43), nodes[3].value)
    }

    @Test
    fun parseReadsLongFormLengthsAndKeepsATruncatedValueOnlyAsRaw() {
        // 0x81 says one length byte follows, and 0x90 makes the length 144, filled with 0x5A.
        val long = ByteArray(3 + 0x90) { if (it == 0) 0x57 else if (it == 1) 0x81.toByte() else if (it == 2) 0x90.toByte() else 0x5A }
        val parsed = TlvNode.parse(long)
        assertEquals(0x90, parsed.single().length)
        assertFalse(parsed.single().constructed)
        assertEquals(0x90, parsed.single().value.size)

        // 5A announces 8 bytes but only 2 follow: no value, the raw bytes are what is left.
        val truncated = TlvNode.parse(bytes(0x5A, 0x08, 0x12, 0x34))
        assertNull(truncated.single().value)
        assertArrayEquals(bytes(0x5A, 0x08, 0x12, 0x34), truncated.single().raw)
    }
}
