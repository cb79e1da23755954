package app.workout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.level.TitleContent
import app.sync3.ActivityType
import app.sync3.Interval
import app.theme.activityColor
import app.workout.ui.bodyTextStyle

/**
 * Workout parts in the compiler's form (restart lambdas: ContentWrapper, LabelLambda kind 0, TitleContent kind 1, TitleLambda,
 * WorkoutSettingsContent).
 */
object WorkoutViews {
    /**
     * Dropping font padding and leaving line height unspecified makes text boxes hug the glyphs so
     * small captions align tightly.
     */
    @JvmField
    val headerStyle = TextStyle(
        lineHeight = TextUnit.Unspecified,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /** The style of time texts (RunTotal): tabular figures. */
    @JvmField
    val timerStyle = bodyTextStyle.copy(fontFeatureSettings = "tnum")

    /** The style of the live screen's status values (StatusBarContent), in the compiler's form. */
    @JvmField
    val valueStyle: f3.q0_2 = bodyTextStyle.toStandIn()

    /** The figure of a workout phase ([activityIcon]) under the name the status bar calls. */
    @JvmStatic
    fun toColor(type: ActivityType): h2.f_2 = activityIcon(type)

    /**
     * The intervals as one bar (ContentWrapper is its restart lambda): each a segment in its phase's colour, as
     * wide as its share of the time, [barWidth] dp apart and [height] dp tall; those before [selectedIndex] are
     * faded (done). The bits of [flags] from 2 to 16 take the defaults of modifier, height, barWidth and
     * selectedIndex.
     */
    @JvmStatic
    fun IntervalsChart(
        intervals: List<*>, modifier: u1.r_2?, height: Float, barWidth: Float, selectedIndex: Int?, composer: g1.t_2,
        changed: Int, flags: Int,
    ) {
        val c = composer.startRestartGroup(-1354392786)
        val shown = if (flags and 2 != 0 || modifier == null) Modifier else modifier as Modifier
        val barHeight = if (flags and 4 != 0) 26f else height
        val done = if (flags and 16 != 0) null else selectedIndex
        Row(
            shown.fillMaxWidth().height(barHeight.dp).clip(RoundedCornerShape(8.dp)),
            horizontalArrangement = Arrangement.spacedBy((if (flags and 8 != 0) 2f else barWidth).dp),
        ) {
            intervals.forEachIndexed { index, item ->
                val interval = item as Interval
                // Compose rejects a weight that is not greater than zero, so every item must have positive
                // seconds or layout throws. A 90 s item beside a 30 s item gets three times the width.
                Box(
                    Modifier.weight(interval.seconds.toFloat()).fillMaxHeight().background(
                        activityColor(interval.phase).copy(alpha = if (done != null && index < done) 0.35f else 1f),
                        RectangleShape,
                    )
                )
            }
        }
        c.endRestartGroup()?.let { it.update = ContentWrapper(intervals, modifier, height, barWidth, selectedIndex, changed, flags) }
    }

    /** A framed tile of a [title] value in [color] (a packed colour) over its [subtitle] (TitleContent kind 1). */
    @JvmStatic
    fun LabeledValue(title: String, subtitle: String, color: Long, modifier: u1.r_2, composer: app.run.db.t_2, changed: Int) {
        val c = composer.startRestartGroup(1870446512)
        Surface(
            modifier = modifier as Modifier,
            shape = RoundedCornerShape(13.dp),
            color = MaterialTheme.colorScheme.surface,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.18f)),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = title, color = Color(color.toULong()), fontWeight = FontWeight.Bold)
                Text(text = subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
        c.endRestartGroup()?.let { it.update = TitleContent(title, subtitle, color, modifier, changed, 1) }
    }

    /**
     * A choice's [text], in the accent while [selected]; a tap calls [onClick] (LabelLambda kind 0 is its restart
     * lambda). Bit 8 of [defaults] takes the default modifier.
     */
    @JvmStatic
    fun optionLabel(changed: Int, defaults: Int, composer: g1.t_2, text: String, modifier: u1.r_2?, onClick: wg.a_2, selected: Boolean) {
        val c = composer.startRestartGroup(-705931925)
        val shown = if (defaults and 8 != 0 || modifier == null) Modifier else modifier as Modifier
        Text(
            text,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            modifier = shown.clickable { onClick.invoke() }.padding(vertical = 10.dp),
        )
        c.endRestartGroup()?.let { it.update = LabelLambda(text, selected, onClick, modifier, changed, defaults) }
    }

    /**
     * A swipe action of the own-workouts list: its [icon] over its [label] in white on a tile of [color] (a packed
     * colour), a card wide; a tap calls [onClick] (TitleLambda is its restart lambda; `RailItem` in WorkoutViews.kt).
     */
    @JvmStatic
    fun titleRow(color: Long, icon: h2.f_2, label: String, onClick: wg.a_2, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(-1165853150)
        Column(
            Modifier.width(72.dp).fillMaxHeight().background(Color(color.toULong())).clickable { onClick.invoke() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(icon as ImageVector, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
            Spacer(Modifier.height(3.dp))
            Text(label, color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Medium)
        }
        c.endRestartGroup()?.let { it.update = TitleLambda(color, icon, label, onClick, changed) }
    }

    /**
     * A card that folds: its [header] row, with an arrow, and below it the [body] while [enabled] (unfolded); a tap on
     * the header hands the other state to [onToggle] (WorkoutSettingsContent is its restart lambda).
     */
    @JvmStatic
    fun ExpandableSelector(enabled: Boolean, onToggle: wg.c_2, modifier: u1.r_2, header: o1.d_2, body: o1.d_2, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(-1417427311)
        Surface(modifier as Modifier, shape = RoundedCornerShape(14.dp), color = MaterialTheme.colorScheme.surface) {
            Column {
                Row(Modifier.fillMaxWidth().clickable { onToggle.invoke(!enabled) }.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) { header.invoke(c, 0) }
                    Icon(if (enabled) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
                }
                if (enabled) body.invoke(c, 0)
            }
        }
        c.endRestartGroup()?.let { it.update = WorkoutSettingsContent(enabled, onToggle, modifier, header, body, changed) }
    }
}
