/*
 * Checks RecordSync.applyChanges, which copies onto a target EventData the fields a source record
 * has set and returns true here, where those fields differ.
 */
package app.sync2

import app.actions.Action
import app.emv.context.EventData
import app.settings.Settings2
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecordSyncTest {

    @Test
    fun anIncomingRecordUpdatesWhatItCarriesAndKeepsWhatItLeavesOut() {
        val target = EventData().apply {
            setName("old")
            setCaption("kept")
            setAmount(BigDecimal("1.00"))
            setTimestamp(Date(1_000L))
        }
        // The source sets name, timestamp, source and metadata but leaves caption and amount
        // unset, so those two show what happens to fields it leaves out.
        val source = EventData().apply {
            setName("new")
            setTimestamp(Date(2_000L))
            setSource(Settings2.parse("{\"currency\":\"EUR\"}"))
            setMetadata(Action.OPEN)
        }

        // True because at least the name and timestamp differ from the target's.
        assertTrue(RecordSync.applyChanges(target, source))

        assertEquals("new", target.name)
        assertEquals(Date(2_000L), target.timestamp)
        assertEquals(Settings2.parse("{\"currency\":\"EUR\"}"), target.source)
        assertEquals(Action.OPEN, target.metadata)
        // Caption and amount keep the target's values because the source never set them.
        assertEquals("kept", target.caption)
        assertEquals(BigDecimal("1.00"), target.amount)
    }
}
