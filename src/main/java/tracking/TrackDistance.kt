package tracking

import app.chat.util.ChatUtils
import app.tracking.RecordedPoint

/** Great-circle distance in metres between two track points. */
fun distanceMeters(a: RecordedPoint, b: RecordedPoint): Double =
    ChatUtils.haversineDistance(a.latitude, a.longitude, b.latitude, b.longitude)
