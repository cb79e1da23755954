package app.support

import kotlin.jvm.internal.Ref
import workout.PaceSample

/** The pace chart's segment building. */
object PaceUtils {
    /**
     * Closes the open segment: two samples or more make a segment, a lone sample is kept as a gap
     * sample; a new empty segment is opened.
     */
    fun flushSegment(current: Ref.ObjectRef<MutableList<PaceSample>>, gaps: ArrayList<PaceSample>, segments: ArrayList<List<PaceSample>>) {
        val open = current.element
        if (open.size >= 2) segments.add(open) else gaps.addAll(open)
        if (open.isNotEmpty()) current.element = ArrayList()
    }
}
