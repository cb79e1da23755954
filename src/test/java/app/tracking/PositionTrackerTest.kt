package app.tracking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PositionTrackerTest {
    private val lat = 55.75
    private val lon = 37.61
    private val degPerMeter = 1.0 / 111_195.0

    @Test
    fun jumpIsRejectedUntilThreeAgreeAndShortMovesAreSkipped() {
        val tracker = PositionTracker()
        val first = tracker.onLocation(1_000L, lat, lon, 5.0, -1)
        assertTrue((first as AcceptResult).segmentStart)
        // 20 m in 1 s is over 10 m/s: held back, nothing accepted, no distance.
        val jump = lat + 20 * degPerMeter
        assertTrue(tracker.onLocation(2_000L, jump, lon, 5.0, -1) is Reject)
        assertEquals(0.0, tracker.trackDistance, 0.0)
        // The same or an older timestamp is rejected too.
        assertTrue(tracker.onLocation(1_000L, lat, lon, 5.0, -1) is Reject)
        // A 1 m move is filtered but gives no new point.
        assertSame(ResultSentinels.SKIP, tracker.onLocation(3_000L, lat + degPerMeter, lon, 5.0, -1))
        // Walking 4 m/s for 3 s is accepted and counted.
        val walked = tracker.onLocation(6_000L, lat + 12 * degPerMeter, lon, 5.0, -1)
        assertTrue(walked is AcceptResult && !walked.segmentStart)
        assertTrue(tracker.trackDistance > 5.0 && tracker.trackDistance < 13.0)
    }
}
