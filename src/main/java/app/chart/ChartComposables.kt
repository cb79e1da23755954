/*
 * Holds the chart's shared label text style and small Material 3 building blocks: an uppercase
 * caption, a bordered panel card, a value-over-caption tile, an icon-and-label row, an
 * icon-and-count pair and a colour for each training zone. Three of them also come in a form that
 * takes a composer, a changed mask and a defaults mask. That form opens a restart group, draws,
 * and on closing gives the group a restart lambda holding the original arguments, so the piece can
 * be re-run on its own.
 */
package app.chart

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.StandInUiModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFonts
import app.theme.AppIcons
import app.theme.PanelShape
import workout.TrainingZone

object ChartComposables {

    /**
     * Turning off font padding drops the extra space Android adds above and below text, so small
     * labels sit tightly against icons and other lines.
     */
    val labelTextStyle = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle.Default,
    )

    /** The chart labels' style as the compiled text pieces take it (NamedScreenInvoker kinds 6 and 9). */
    @JvmField val defaultTextStyle: typography.TextStyle = typography.SourceTextStyle(labelTextStyle)

    /** The same style as the summary's text pieces (MapOverlayContent) name it. */
    @JvmField val labelStyle: typography.TextStyle = defaultTextStyle

    /** UpperCaseLabel in compiled form (NamedScreenInvoker kind 12 is its restart lambda). */
    @JvmStatic
    @Composable
    fun UpperCaseLabel(text: String, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(1160420566)
        UpperCaseLabel(text)
        // The restart lambda is set only when endRestartGroup hands back a scope; when it returns
        // null, nothing is attached.
        c.endRestartGroup()?.let { it.update = app.billing.ui.NamedScreenInvoker(12, text) }
    }

    @Composable
    fun UpperCaseLabel(text: String) {
        // Kotlin's uppercase() is locale-independent, so captions read the same in every device
        // language.
        val label = text.uppercase()
        val sizeSp = 10.sp
        val fontWeight = FontWeight.SemiBold
        val letSpacing = 0.6.sp
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = sizeSp,
            fontWeight = fontWeight,
            letterSpacing = letSpacing,
            style = labelTextStyle
        )
    }

    /** A panel card (restart lambda TileRequest); defaults bit 1 takes Modifier, bit 2 padding 14. */
    @JvmStatic
    @Composable
    fun IndexedItemContent(
        modifier: u1.r_2,
        padding: Int,
        content: o1.d_2,
        composer: g1.t_2,
        changed: Int,
        defaults: Int,
    ) {
        val c = composer.startRestartGroup(-1592874541)
        // Bit 1 of defaults selects a plain Modifier; otherwise the passed modifier is used,
        // converted if needed, so fillMaxWidth can always be chained onto it.
        val given = if (defaults and 1 != 0) Modifier else modifier as? Modifier ?: StandInUiModifier(modifier.standInElements)
        val inner = if (defaults and 2 != 0) 14 else padding
        Surface(
            modifier = given.fillMaxWidth(),
            shape = PanelShape(14),
            color = MaterialTheme.colorScheme.surface,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
        ) {
            // The content lambda gets the Column as its receiver, along with composer c and a
            // changed mask of 0.
            Column(Modifier.padding(inner.dp)) { content.invoke(this, c, 0) }
        }
        // The lambda keeps the raw modifier, padding and defaults, so the defaults are worked out
        // afresh on each re-run.
        c.endRestartGroup()?.let { it.update = TileRequest(modifier, padding, content, changed, defaults) }
    }

    @Composable
    fun ValueLabelRow(
        value: String,
        label: String,
        modifier: Modifier,
        valueColor: Color? = null,
    ) {
        Surface(
            modifier,
            PanelShape(10),
            MaterialTheme.colorScheme.surface,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
        ) {
            Column {
                // A null valueColor falls back to the theme's onSurface.
                Text(value, color = valueColor ?: MaterialTheme.colorScheme.onSurface)
                // Goes through the restart-group form of UpperCaseLabel with a changed mask of 0.
                UpperCaseLabel(label, g1.t_2.composing(), 0)
            }
        }
    }

    @Composable
    fun LabeledIconCard(
        icon: ImageVector,
        iconColor: Color,
        label: String,
        trailing: @Composable () -> Unit,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = iconColor
            )

            Text(
                label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                style = labelTextStyle
            )

            trailing()
        }
    }

    /** A count beside its icon (restart lambda TimedToggle); defaults bit 4 leaves it not highlighted. */
    @JvmStatic
    @Composable
    fun NumberLabel(
        numberValue: Int,
        color: Long,
        highlighted: Boolean,
        composer: g1.t_2,
        changed: Int,
        defaults: Int,
    ) {
        val c = composer.startRestartGroup(1279006245)
        // The Long is read as a colour's packed value bits, so callers must pass a Color's packed
        // value, not an ARGB integer.
        val textColor = Color(color.toULong())
        // Example: with defaults 4 and highlighted true, the count is still drawn Medium; Bold
        // needs bit 4 clear.
        val bold = defaults and 4 == 0 && highlighted
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                AppIcons.count,
                contentDescription = null,
                modifier = Modifier.size(9.dp),
                tint = textColor
            )

            Text(
                text = numberValue.toString(),
                color = textColor,
                fontSize = 12.5.sp,
                fontWeight = if (bold) FontWeight.Bold else FontWeight.Medium,
                fontFamily = AppFonts.numbers,
                style = labelTextStyle
            )
        }
        c.endRestartGroup()?.let { it.update = TimedToggle(numberValue, color, highlighted, changed, defaults) }
    }

    // Zone colours, with lighter variants for the dark theme
    @Composable
    fun zoneColor(zone: TrainingZone): Color {
        // Follows the system dark setting, not the colour scheme of the app's MaterialTheme.
        val isDark = isSystemInDarkTheme()
        // Colours are chosen by ordinal, so only zones with ordinals 0 to 4 are supported; any
        // later ordinal throws NoWhenBranchMatchedException.
        return when (zone.ordinal) {
            0 -> if (isDark) Color(0xFF0A84FF) else Color(0xFF007AFF)
            1 -> if (isDark) Color(0xFF40C8E0) else Color(0xFF30B0C7)
            2 -> if (isDark) Color(0xFF30D158) else Color(0xFF34C759)
            3 -> if (isDark) Color(0xFFFF9F0A) else Color(0xFFFF9500)
            4 -> if (isDark) Color(0xFFFF453A) else Color(0xFFFF3B30)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
