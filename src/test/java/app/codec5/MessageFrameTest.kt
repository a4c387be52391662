/*
 * Checks the bytes MessageFrame.assemble produces from a prefix, a body or status, and a
 * FlagState, once for a frame of version 4 and once for version 3.
 */
package app.codec5

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageFrameTest {

    @Test
    fun theFlagStateFollowsTheFrameRawFromVersionFourAndPackedBelowIt() {
        val raw = MessageFrame(4.toByte()).apply {
            setPrefix(byteArrayOf(0x6A))
            setBody(byteArrayOf(0x01, 0x02))
            flagState = FlagState().apply { setActive(true) }
        }
        // At version 4 the prefix and body are followed by eight flag-state bytes. At version 3,
        // below, the prefix and status are followed by five.
        assertArrayEquals(byteArrayOf(0x6A, 0x01, 0x02, 20, -128, 0, 0, 0, 0, 0, 0), raw.assemble())

        val packed = MessageFrame(3.toByte()).apply {
            setPrefix(byteArrayOf(0x6A))
            setStatus(byteArrayOf(0x7F))
            flagState = FlagState()
        }
        assertArrayEquals(byteArrayOf(0x6A, 0x7F, 4, 1, 0, 0, 0), packed.assemble())
    }
}
