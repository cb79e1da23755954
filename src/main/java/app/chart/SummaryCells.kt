package app.chart

import android.content.Context
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.CornerShape
import workout.RunPulseAverage

/** What moved a chart's selection: a press, or a drag that passes from point to point. */
enum class SeekTrigger { Press, Drag }

/** The trigger, as the summary's metric callbacks (MetricKindCallback) name it. */
typealias SelectionKind = SeekTrigger

/** The trigger, as a chart's scaled select callback (ScaledSelectCallback) names it. */
typealias LevelDayPair = SeekTrigger

/** The small labels of the summary's legends and chips. */
val LegendTextStyle = TextStyle.Default

/** A card around one section of the summary; spacing is the gap between its children in dp. */
@Composable
fun SectionCard(spacing: Int = 8, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = CornerShape(14f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp), content = content)
    }
}

/** One figure of the summary: its value over its label, the value in color when one is given. */
@Composable
fun StatCell(value: String, label: String, modifier: Modifier = Modifier, color: Color? = null) {
    Surface(modifier = modifier, shape = CornerShape(12f), color = MaterialTheme.colorScheme.surfaceVariant) {
        Column(Modifier.padding(vertical = 10.dp, horizontal = 6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, color = color ?: MaterialTheme.colorScheme.onSurface, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, style = LegendTextStyle)
        }
    }
}

/** The short tap of a chart press. */
fun performHaptic(view: View) {
    view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
}

@Suppress("DEPRECATION")
fun vibratorOf(view: View): Vibrator = view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

/** Pulse zones from cool to hot, lighter in the dark theme. */
@Composable
fun zoneColor(zone: RunPulseAverage): Color {
    val dark = isSystemInDarkTheme()
    return when (zone) {
        RunPulseAverage.Recovery -> if (dark) Color(0xFF0A84FF) else Color(0xFF007AFF)
        RunPulseAverage.Aerobic -> if (dark) Color(0xFF40C8E0) else Color(0xFF30B0C7)
        RunPulseAverage.Tempo -> if (dark) Color(0xFF30D158) else Color(0xFF34C759)
        RunPulseAverage.Threshold -> if (dark) Color(0xFFFF9F0A) else Color(0xFFFF9500)
        RunPulseAverage.Maximum -> if (dark) Color(0xFFFF453A) else Color(0xFFFF3B30)
    }
}
