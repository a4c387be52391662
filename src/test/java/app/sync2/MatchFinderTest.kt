/*
 * Checks that MatchFinder.findBestMatch picks, from a list of EventData candidates, the one with
 * the event's message, an equal amount and the timestamp nearest the event's. The record helper
 * builds each candidate with the same EUR settings as source.
 */
package app.sync2

import app.emv.context.EventData
import app.settings.Settings2
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatchFinderTest {

    private val hour = 3_600_000L
    private val settings = Settings2.parse("{\"currency\":\"EUR\"}")

    private fun record(message: String, amount: String, time: Long) = EventData().apply {
        setMessage(message)
        setAmount(BigDecimal(amount))
        setSource(settings)
        setTimestamp(Date(time))
    }

    @Test
    fun theSameEventIsTheCandidateClosestInTimeWithTheSameMessageAndAmount() {
        val event = record("payment", "5.00", 100 * hour)
        val otherMessage = record("refund", "5.00", 100 * hour)
        // "5.0" and "5" differ from "5.00" only in scale, so the match must compare amounts by
        // value; BigDecimal.equals, which counts scale, would reject all three.
        val farther = record("payment", "5.0", 88 * hour)
        // Twelve hours away for farther against one hour for closer, so closer wins even though it
        // comes last in the list.
        val closer = record("payment", "5", 99 * hour)

        // otherMessage matches time and amount exactly, so a zero time gap must not outweigh a
        // different message.
        assertSame(closer, MatchFinder.findBestMatch(event, listOf(otherMessage, farther, closer)))
    }
}
