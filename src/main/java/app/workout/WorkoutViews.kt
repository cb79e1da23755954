/*
 * Builds the Compose pieces of a workout screen from interval and step data, and the swipe menu
 * that holds them. IntervalsChart, IntervalSummary, StepRow and the popup turn Interval and
 * WorkoutStep lists into a proportional colour bar, time totals per activity type and a list of
 * steps. StatCard, SectionHeader and WholeWorkoutRow share the cardWidth, captionFontSize and
 * valueStyle values with the other views. SlideMenu keeps the open state with its caller: the
 * caller's open flag drives an animation, and drag gestures report the chosen state back through
 * onOpenChange.
 */
package app.workout

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.sync3.ActivityType
import app.sync3.Interval
import app.sync3.WorkoutStep
import app.theme.color
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import localization.Localization

/**
 * RailItem width, and the unit SlideMenu uses for its slide distance, so two rail items fill the
 * strip it reveals.
 */
val cardWidth = 72.dp
/**
 * Same as headerStyle except that fontFeatureSettings is cleared, so numbers and durations drop
 * any font features the header style sets.
 */
val valueStyle = headerStyle.copy(fontFeatureSettings = null)
val captionFontSize = 10.5.sp
val itemHeight = 240.dp

@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier, value: String? = null) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            title.uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.7.sp,
            style = headerStyle
        )
        // The weighted spacer takes all the free width, which pins the optional value to the right
        // edge.
        Spacer(Modifier.weight(1f))
        if (value != null) {
            Text(
                value,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                style = valueStyle
            )
        }
    }
}

/**
 * Each interval gets a width in proportion to its seconds. With 60 s and 30 s, the first gets two
 * thirds of the width left after spacing and the second one third.
 */
@Composable
fun IntervalsChart(
    intervals: List<Interval>,
    modifier: Modifier = Modifier,
    height: Dp = 26.dp,
    spacing: Dp = 2.dp,
    completedCount: Int? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(height / 3)),
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        intervals.forEachIndexed { index, interval ->
            // Intervals before completedCount are drawn faded
            val completed = completedCount != null && index < completedCount
            Box(
                Modifier
                    .weight(interval.seconds.coerceAtLeast(1).toFloat())
                    .fillMaxHeight()
                    .background(interval.type.color().copy(alpha = if (completed) 0.35f else 1f))
            )
        }
    }
}

/**
 * Shows one StatCard for the total time and one for each distinct activity type. All cards have
 * weight 1f, so they split the row width evenly whatever their text.
 */
@Composable
fun IntervalSummary(intervals: ArrayList<Interval>, modifier: Modifier = Modifier) {
    val types = ActivityType.distinctOf(intervals.map { it.type })
    var totalSeconds = intervals.sumOf { it.seconds }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        // A negative sum is shown as 0:00 and not as a time with minus signs.
        totalSeconds = totalSeconds.coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        // For example, 3725 s gives 1 h, 2 min, 5 s and prints "1:02:05", while 125 s prints
        // "2:05".
        val seconds = totalSeconds % 60
        // h:mm:ss from one hour on, m:ss below
        val totalTime = if (hours > 0) {
            "%d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%d:%02d".format(minutes, seconds)
        }
        StatCard(
            totalTime,
            Localization.text("total"),
            MaterialTheme.colorScheme.onBackground,
            Modifier.weight(1f)
        )
        // Each type's time sums only the intervals of that type, with the same clamp and format as
        // the total.
        types.forEach { activityType ->
            val typeSeconds = intervals.filter { it.type == activityType }
                .sumOf { it.seconds }.coerceAtLeast(0)
            val typeHours = typeSeconds / 3600
            val typeMinutes = typeSeconds % 3600 / 60
            val typeRest = typeSeconds % 60
            val typeTime = if (typeHours > 0) {
                "%d:%02d:%02d".format(typeHours, typeMinutes, typeRest)
            } else {
                "%d:%02d".format(typeMinutes, typeRest)
            }
            val label = when (activityType) {
                // Sprint uses a short localized label in place of its display name, so it fits the
                // narrow card.
                ActivityType.Sprint -> Localization.text("fast_running_short")
                else -> activityType.displayName()
            }
            StatCard(
                typeTime,
                label,
                activityType.color(),
                Modifier.weight(1f)
            )
        }
    }
}

/**
 * Full-width 54 dp button in the primary colour. When enabled is false, the Material button shows
 * its disabled look and ignores taps.
 */
@Composable
fun ActionButton(text: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp),
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
    ) {
        Text(text)
    }
}

@Composable
fun IntervalsPopup(visible: Boolean, onDismiss: () -> Unit, steps: List<WorkoutStep>) {
    // When the popup is hidden nothing is composed, so ready starts again as false each time it is
    // shown.
    if (!visible) return
    val offsetPx = with(LocalDensity.current) { 6.dp.roundToPx() }
    val ready = remember { mutableStateOf(false) }
    // The effect runs only after the first composition has been applied. Until then ready stays
    // false.
    LaunchedEffect(Unit) {
        ready.value = true
    }
    val positionProvider = remember(offsetPx) { MenuPositionProvider(offsetPx) }
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = {
            if (ready.value) onDismiss()
        },
        properties = PopupProperties(focusable = true)
    ) {
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surface
        ) {
            // A tap anywhere on the list also closes the popup. This path does not check the ready
            // flag.
            Column(Modifier.clickable(onClick = onDismiss)) {
                steps.forEach { StepRow(it) }
            }
        }
    }
}

/**
 * Shows a 9 dp colour swatch, the type name, and the step's duration text pushed to the right edge
 * by the weighted spacer.
 */
@Composable
fun StepRow(step: WorkoutStep, modifier: Modifier = Modifier) {
    val type = step.type
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(9.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(type.color())
        )
        Spacer(Modifier.width(10.dp))
        Text(
            type.displayName(),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            style = headerStyle
        )
        Spacer(Modifier.weight(1f))
        Text(
            step.durationText(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            style = valueStyle
        )
    }
}

/**
 * The two equal-weight spacers split the free width evenly around the label, between the fixed
 * "0:00" start and the given duration.
 */
@Composable
fun WholeWorkoutRow(duration: String, modifier: Modifier = Modifier) {
    val textColor = MaterialTheme.colorScheme.onSurfaceVariant
    Row(modifier = modifier.fillMaxWidth()) {
        Text("0:00", color = textColor, fontSize = captionFontSize, style = valueStyle)
        Spacer(Modifier.weight(1f))
        Text(
            Localization.text("whole_workout"),
            color = textColor,
            fontSize = captionFontSize,
            style = headerStyle
        )
        Spacer(Modifier.weight(1f))
        Text(duration, color = textColor, fontSize = captionFontSize, style = valueStyle)
    }
}

/**
 * The value takes the given colour, so callers can tint it to match its activity type. The label
 * keeps the default colour from headerStyle.
 */
@Composable
fun StatCard(value: String, label: String, color: Color, modifier: Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.18f))
    ) {
        Column {
            Text(value, color = color, style = valueStyle)
            Text(label, style = headerStyle)
        }
    }
}

/**
 * The item fills the menu's height. Its white icon and label rely on the background colour the
 * caller passes.
 */
@Composable
fun RailItem(background: Color, icon: ImageVector, label: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(cardWidth)
            .fillMaxHeight()
            .background(background)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
        Spacer(Modifier.height(3.dp))
        Text(
            label,
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            style = headerStyle
        )
    }
}

/**
 * offset is in pixels: 0 means closed and maxOffset means fully open. The content is moved left by
 * that amount, so the menu row drawn beneath it shows on the right.
 */
@Composable
fun SlideMenu(
    open: Boolean,
    onOpenChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    menu: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit
) {
    // The content slides aside by up to two card widths to reveal the menu
    val maxOffset = with(LocalDensity.current) { (cardWidth * 2).toPx() }
    val offset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // Runs again only when open changes, animating to the matching end. At 144 dp and density 2,
    // fully open is 288 px.
    LaunchedEffect(open) {
        offset.animateTo(if (open) maxOffset else 0f)
    }
    // clipToBounds keeps the shifted content from drawing outside the menu's own bounds.
    Box(modifier.clipToBounds()) {
        // matchParentSize with End arrangement lines the menu items up under the right edge.
        // Because it comes first, the content box is drawn over it.
        Row(
            modifier = Modifier.matchParentSize(),
            horizontalArrangement = Arrangement.End
        ) {
            menu()
        }
        Box(
            Modifier
                .offset { IntOffset(-offset.value.roundToInt(), 0) }
                .pointerInput(Unit) {
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            val target = offset.value > maxOffset / 2
                            onOpenChange(target)
                            scope.launch { offset.animateTo(if (target) maxOffset else 0f) }
                        }
                    ) { _, dragAmount ->
                        scope.launch {
                            // dragAmount is positive for a rightward drag, so it is subtracted.
                            // Dragging left raises the offset, and the clamp keeps it within 0 to
                            // maxOffset. snapTo is a suspend call, so each drag event launches it
                            // in the remembered scope.
                            offset.snapTo((offset.value - dragAmount).coerceIn(0f, maxOffset))
                        }
                    }
                }
        ) {
            content()
        }
    }
}

/**
 * Chooses an icon by the enum's ordinal, not by its name. Only the first three ordinals have an
 * icon, and any other value throws NoWhenBranchMatchedException.
 */
fun ActivityType.icon(): ImageVector = when (ordinal) {
    0 -> ei.a_2.A()
    1 -> ck.y_2.q()
    2 -> ck.d_2.n()
    else -> throw NoWhenBranchMatchedException()
}
