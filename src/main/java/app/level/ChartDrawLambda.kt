/*
 * Renders or draws one piece of a workout screen from values captured at construction, and kind
 * picks which one. Kinds 0 to 3 take a Composer as the first argument and pass subject, extra and
 * fallback to a bar, row, icon or title renderer. Kind 4 and the default take a DrawScope and a
 * RangeInterpolator and fill translucent rectangles, using fallback as the color wherever the
 * color map gives none. Each rectangle's position and size are packed as two Float raw-bit halves
 * in one Long, with x or width in the high half and y or height in the low half.
 */
package app.level

import app.chart.RangeInterpolator
import app.lazy.UnitValue
import drawing.DrawScope
import functions.Lambda0
import functions.Lambda2
import graphics.PackedColor
import icons.IconSource
import items.RowItem
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap
import lists.WorkoutItemRow
import modifier.Modifier2
import app.run.db.Composer
import runtime.RuntimeUtils
import screens.WorkoutScreensKt
import vectors.ImageVector
import widgets.IconPainter
import workout.RunPulseAverage
import workout.Segment
import workout.TimeRange

/**
 * One class serves several callbacks. subject and extra must hold the types that the chosen branch
 * casts to, or invoke throws ClassCastException.
 */
class ChartDrawLambda : Lambda2 {
    val kind: Int
    val subject: Any?
    val extra: Any?
    val fallback: Long

    /**
     * The three constructors differ only in parameter order and all fill the same four fields; the
     * Int just before kind is not stored.
     */
    constructor(subject: Serializable?, extra: LinkedHashMap<*, *>?, fallback: Long, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.extra = extra
        this.fallback = fallback
    }

    constructor(subject: Any?, fallback: Long, extra: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.fallback = fallback
        this.extra = extra
    }

    constructor(subject: Any?, extra: Any?, fallback: Long, flags: Int, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.extra = extra
        this.fallback = fallback
    }

    /**
     * Kinds 0 to 3 ignore o1, while kind 4 and the default need it to be a RangeInterpolator;
     * every path returns UnitValue.instance.
     */
    override fun invoke(o: Any?, o1: Any?): Any {
        when (kind) {
            0 -> {
                val icon = subject as ImageVector
                val d = extra as Modifier2
                val t = o as Composer
                val i = RuntimeUtils.mergeFlags(1)
                ScreenTopBar(icon, fallback, d, t, i)
            }
            1 -> {
                val item = subject as RowItem
                val d = extra as TimeRange
                val t = o as Composer
                val i = RuntimeUtils.mergeFlags(1)
                WorkoutItemRow.render(item, d, fallback, t, i)
            }
            2 -> {
                val source = subject as IconSource
                val d = extra as Modifier2
                val t = o as Composer
                val i = RuntimeUtils.mergeFlags(1)
                IconPainter.paint(source, d, fallback, t, i)
            }
            3 -> {
                val title = subject as String
                val d = extra as Lambda0
                val t = o as Composer
                val i = RuntimeUtils.mergeFlags(1)
                WorkoutScreensKt.titleRow(title, fallback, d, t, i)
            }
            4 -> {
                // Kind 4 shades one horizontal band per RunPulseAverage entry around the selected
                // value, and a null selection draws nothing.
                val selectedValue = subject as Int?
                val chartDrawScope = o as DrawScope
                val chartScope = o1 as RangeInterpolator
                val a = chartScope.startValue
                val chartColors = extra as LinkedHashMap<RunPulseAverage, PackedColor?>
                if (selectedValue != null) {
                    for (b in RunPulseAverage.entries) {
                        // r is the interpolated upper bound and l the lower one, so the band
                        // height below is l − r, which is positive when interpolate maps larger
                        // values to smaller y.
                        val g = b.rangeFor(selectedValue)
                        val r = chartScope.interpolate(g.upper)
                        val l = chartScope.interpolate(g.lower)
                        val color = chartColors[b]
                        // The Long after the color packs the top-left corner (a, r): a's raw bits
                        // are shifted into the high 32 bits and r's bits are masked to the low 32
                        // bits. The mask matters because a negative Float's Int bits sign-extend:
                        // for r = -1f the bits 0xBF800000 become 0xFFFFFFFFBF800000 as a Long, and
                        // the mask restores 0x00000000BF800000. The next Long packs width endValue
                        // − a and height l − r in the same way.
                        DrawScope.fillRect(
                            chartDrawScope,
                            PackedColor.withAlpha(
                                0.13f,
                                color?.value ?: fallback
                            ),
                            a.toRawBits().toLong() shl 32 or (r.toRawBits().toLong() and 4294967295L),
                            (chartScope.endValue - a).toRawBits().toLong() shl 32 or ((l - r).toRawBits().toLong() and 4294967295L),
                            0.0f,
                            120
                        )
                    }
                }
            }

            else -> {
                // The default kind shades one vertical strip per segment, from the x of
                // segment.start to the x of segment.end, spanning y from endOffset to maxOffset;
                // an empty list draws nothing.
                val runSegments = subject as ArrayList<Segment>
                val mapColors = extra as LinkedHashMap<Any?, PackedColor?>
                val chartDrawScope = o as DrawScope
                val chartScope = o1 as RangeInterpolator
                val startOffset = chartScope.endOffset
                for (segment in runSegments) {
                    val x1 = chartScope.interpolateReverse(segment.start)
                    val x2 = chartScope.interpolateReverse(segment.end)
                    // A segment whose level has no entry in the map, or maps to null, is drawn
                    // with fallback at alpha 0.16.
                    val color = mapColors[segment.level]
                    DrawScope.fillRect(
                        chartDrawScope,
                        PackedColor.withAlpha(
                            0.16f,
                            color?.value ?: fallback
                        ),
                        x1.toRawBits().toLong() shl 32 or (startOffset.toRawBits().toLong() and 4294967295L),
                        (x2 - x1).toRawBits().toLong() shl 32 or ((chartScope.maxOffset - startOffset).toRawBits().toLong() and 4294967295L),
                        0.0f,
                        120
                    )
                }
            }
        }
        return UnitValue.instance
    }
}
