/*
 * Builds the goal picker shown before a workout starts: a full-screen dialog with a three-way goal
 * type selector (none, time, distance) and, below it, a minute picker or a distance picker chosen
 * by the view model's goal type. Every picker reads its current value from
 * WorkoutSettingsViewModel state and writes back only through the view model's select and set
 * methods, so the view model holds all shared state and the UI just recomposes from it. Distance
 * goes to the view model in whole metres but is shown in half miles or half kilometres, depending
 * on isImperial. The Start button hands the goal type, minutes and metres to the caller and then
 * closes the dialog.
 */
package app.workout3

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel

import app.billing.ui.NumberPicker
import app.workout.activityIcon
import app.workout.ui.bodyTextStyle as defaultTextStyle
import app.shared.lockIcon
import units.MetricLocaleCheck.isImperial
import localization.Localization
import androidx.compose.ui.window.Dialog as FullScreenDialog
import app.theme.activityColor
import palette.ActivityColors.surfaceColor as cardColor
import app.sync3.ActivityType

import modifier.Modifier2

import kotlin.math.roundToInt

/**
 * 5 to 180 in steps of 5, which is 36 choices; every preset in minuteValues is among them, so a
 * preset chip also lines up with a picker entry.
 */
val minuteOptions = (5..180 step 5).toList()
val minuteValues = listOf(20, 30, 45, 60)
/**
 * Preset distances in whole display units (miles or km), converted to metres before use.
 */
val distancePresets = listOf(1, 3, 5, 10)

/**
 * Distance picker in half-unit steps (miles or kilometres) with preset chips.
 */
@Composable
fun distanceSection(vm: WorkoutSettingsViewModel) {
    // The step value is derived from this, so a change to the stored metres recomputes the picker
    // position on recomposition.
    val goalDist by vm.goalDistState
    val view = LocalView.current
    val style = isImperial()
    val unitMeters = if (style) 1609.344 else 1e3
    // Picker steps are half units, so 52 steps reach 26 miles and 84 steps reach 42 km.
    val maxUnits = if (style) 52 else 84
    val halfSteps = (1..maxUnits).toList()
    // Metres to half-unit steps, clamped into the list. Metric 5000 m gives 5000/1000*2 = 10,
    // shown as "5.0". Imperial 8047 m gives 8047/1609.344*2 ≈ 10.0 and rounds to 10. A goal of 0
    // is clamped up to step 1.
    val stepValue = (goalDist / unitMeters * 2.0).roundToInt().coerceIn(1, maxUnits)

    Column {
        // The lambdas turn a step into its label (step/2, e.g. 7 → "3.5") and into metres for the
        // view model (7 * 1000 / 2 = 3500 m).
        NumberPicker(
            halfSteps,
            stepValue,
            { step -> (step / 2.0).toString() },
            { step -> vm.selectDistance((step * unitMeters / 2).roundToInt()) },
            Modifier.fillMaxWidth().padding(top = 6.dp)
        )
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            distancePresets.forEach { value ->
                val meters = (value * unitMeters).roundToInt()
                // A chip counts as selected only when the stored metres equal the rounded preset
                // exactly. A picker step gives the same rounding, so 5 miles reached either way is
                // 8046.72 → 8047 and the chip lights up.
                chipItem(
                    label = value.toString(),
                    isSelected = goalDist == meters,
                    mod = Modifier.weight(1f),
                    onClick = {
                        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                        vm.selectDistance(meters)
                    }
                )
            }
        }
    }
}

/**
 * A fixed-height pill chip. When selected, its fill is primary at 16% alpha and both border and
 * text use primary.
 */
@Composable
fun chipItem(
    label: String,
    isSelected: Boolean,
    mod: Modifier,
    onClick: () -> Unit
) {
    val primary = MaterialTheme.colorScheme.primary
    val bg  = if (isSelected) primary.copy(alpha = 0.16f) else cardColor()
    val borderColor = if (isSelected) primary else MaterialTheme.colorScheme.outlineVariant
    Box(
        modifier = mod
            .height(32.dp)
            .background(bg, CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (isSelected) primary else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            style = defaultTextStyle
        )
    }
}

/**
 * Full-screen dialog for choosing a goal before starting.
 */
@Composable
fun startDialog(
    onDismiss: () -> Unit,
    onStart: (Int, Int, Int) -> Unit,
    vm: WorkoutSettingsViewModel = hiltViewModel()
) {
    val view = LocalView.current
    val settings = vm.repository.settings.collectAsState()
    // Keyed on Unit, so load() runs once when the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.load() }
    FullScreenDialog(
        onDismiss,
        DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            freeGoalOptions(vm)
            // Matches the 0/1/2 codes that freeGoalOptions passes to setGoalType. Type 0, or any
            // other value, shows no picker below the selector.
            when (vm.goalTypeState.intValue) {
                1 -> minuteSelector(vm)
                2 -> distanceSection(vm)
            }
            // Reads the three values when the button is pressed, so the latest picker changes are
            // used. onStart runs before onDismiss closes the dialog.
            TextButton(onClick = {
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                onStart(vm.goalTypeState.intValue, vm.goalMinState.intValue, vm.goalDistState.intValue)
                onDismiss()
            }) {
                Text(Localization.getStringResourceByName("Start"))
            }
        }
    }
    // Drawn outside the full-screen dialog's content. It stays up while dialogVisible is true, and
    // both its OK button and an outside dismiss go through dismissDialog().
    if (vm.dialogVisible.value) {
        AlertDialog(
            onDismissRequest = { vm.dismissDialog() },
            confirmButton = { TextButton(onClick = { vm.dismissDialog() }) { Text("OK") } },
            title = { Text(Localization.getStringResourceByName("free_goal_distance")) },
            containerColor = MaterialTheme.colorScheme.surface
        )
    }
}

/**
 * One segment of the goal type selector; shows a lock icon when [showProChip] is set.
 */
@Composable
fun goalOption(
    labelKey: String,
    selected: Boolean,
    showProChip: Boolean,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Selected segments use background-coloured fill and onBackground text. Unselected ones are
    // transparent so the container's card colour shows through.
    val contentColor = if (selected) {
        MaterialTheme.colorScheme.onBackground
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    val background = if (selected) MaterialTheme.colorScheme.background else Color.Transparent
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 40.dp)
            .background(background, RoundedCornerShape(10.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = Localization.getStringResourceByName(labelKey),
                color = if (enabled) contentColor else contentColor.copy(alpha = 0.4f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 13.sp,
                maxLines = 2,
                style = defaultTextStyle
            )
            if (showProChip) {
                Icon(
                    imageVector = lockIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(9.dp),
                    tint = if (!enabled) contentColor.copy(alpha = 0.4f) else contentColor
                )
            }
        }
    }
}

@Composable
fun freeGoalOptions(vm: WorkoutSettingsViewModel) {
    // The three segments are weighted 1f each, so they share the row width equally.
    val view           = LocalView.current
    val goalType        by vm.goalTypeState
    val shape           = RoundedCornerShape(13.dp)
    // The same value c, together with a changed value of 0, goes to each of the three
    // DurationPickers.goalOption calls below.
    val c               = g1.t_2.composing()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(cardColor(), shape)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
            .padding(3.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        val onNone = goalType == 0
        DurationPickers.goalOption("free_goal_none", onNone, false, true, Modifier2.of(Modifier.weight(1f)), function.Function0 {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            vm.setGoalType(0)
        }, c, 0)
        val onTime = goalType == 1
        // The time segment shows the lock when the user is not pro but stays enabled, so it can
        // still be tapped.
        DurationPickers.goalOption("free_goal_time", onTime, !vm.proManager.isPro(), true, Modifier2.of(Modifier.weight(1f)), function.Function0 {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            vm.setGoalType(1)
        }, c, 0)
        val onDistance = goalType == 2
        // Distance is locked for non-pro users the same way, and is disabled entirely while
        // vm.needsPermission() returns true.
        DurationPickers.goalOption(
            "free_goal_distance",
            onDistance,
            !vm.proManager.isPro(),
            !vm.needsPermission(),
            Modifier2.of(Modifier.weight(1f)),
            function.Function0 {
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                vm.setGoalType(2)
            },
            c, 0,
        )
    }
}

/**
 * Minute picker with preset chips.
 */
@Composable
fun minuteSelector(vm: WorkoutSettingsViewModel) {
    // The picker position and the chip highlight both follow this state, so choosing a preset chip
    // also moves the picker.
    val selectedMin by vm.goalMinState
    val view = LocalView.current

    Column {
        // Values are plain minutes: each label is the number itself, and a pick is passed straight
        // to selectMinutes.
        NumberPicker(
            minuteOptions,
            selectedMin,
            { value -> value.toString() },
            vm::selectMinutes,
            Modifier.fillMaxWidth().padding(top = 6.dp)
        )
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            minuteValues.forEach { value ->
                chipItem(
                    label = value.toString(),
                    isSelected = selectedMin == value,
                    mod = Modifier.weight(1f),
                    onClick = {
                        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                        vm.selectMinutes(value)
                    }
                )
            }
        }
    }
}

/**
 * Selectable card showing an activity type's icon and name.
 */
@Composable
fun statCard(activityType: ActivityType, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val accent = activityColor(activityType)
    val contentColor = if (selected) accent else MaterialTheme.colorScheme.onBackground
    val bg = if (selected) accent.copy(alpha = 0.13f) else cardColor()
    val shape = RoundedCornerShape(14.dp)
    val borderWidth = if (selected) 1.5.dp else 1.dp
    val borderColor = if (selected) accent else MaterialTheme.colorScheme.outlineVariant
    Box(
        modifier = modifier
            .height(64.dp)
            .background(bg, shape)
            .border(borderWidth, borderColor, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = activityIcon(activityType),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = contentColor
            )
            Text(
                text = activityType.displayName(),
                color = contentColor,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold,
                style = defaultTextStyle
            )
        }
    }
}

/** The goal choice's options in the compiler's form (TextContent is their restart lambda). */
object DurationPickers {
    /**
     * Opens a restart group with a fixed key, renders the top-level goalOption with onClick
     * wrapped in a Kotlin lambda, and closes the group. If endRestartGroup returns a scope, its
     * update is set to a TextContent built from every argument except the composer.
     */
    @JvmStatic fun goalOption(
        labelKey: String, selected: Boolean, showProChip: Boolean, enabled: Boolean, modifier: Modifier2, onClick: function.Function0,
        composer: g1.t_2, changed: Int,
    ) {
        val c = composer.startRestartGroup(-1475146253)
        app.workout3.goalOption(labelKey, selected, showProChip, enabled, modifier) { onClick.invoke() }
        c.endRestartGroup()?.let { it.update = TextContent(labelKey, selected, showProChip, enabled, modifier, onClick, changed) }
    }
}
