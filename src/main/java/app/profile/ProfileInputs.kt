/*
 * Builds the profile editing card. It has a sex selector and three tappable rows for birth date,
 * height and weight, and each row opens a wheel-picker confirm dialog. draftEditor keeps one
 * saveable open flag per dialog. Tapping a labeledRow sets its flag, and the matching field then
 * composes a dialog whose wheel positions live in its own remembered state. Confirming turns those
 * positions back into a value, which draftEditor copies into a new ProfileDraft before clearing
 * the flag. Birth dates travel as ISO strings, heights always come back in centimetres, and
 * weights are shown in pounds for imperial locales.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.ui.showConfirmDialog
import localization.Localization
import units.MetricLocaleCheck
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

@Composable
/** A section's header in compiled form (NamedScreenInvoker kind 2 is its restart lambda). */
fun headerText(title: String, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1845233171)
    // Delegates to the one-argument private overload below, which does all the styling.
    headerText(title)
    c.endRestartGroup()?.let { it.update = app.billing.ui.NamedScreenInvoker(2, title) }
}

/**
 * Uppercasing with Locale.ROOT keeps the header independent of the device language; a
 * locale-sensitive uppercase would, for example, turn a Turkish "i" into a dotted capital.
 */
private fun headerText(title: String) = Text(
    text = title.uppercase(Locale.ROOT),
    modifier = Modifier.padding(bottom = 6.dp),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    fontSize = 10.sp,
    fontWeight = j3.t_2.h,
    letterSpacing = 0.6.sp,
)

/** A label and its value, tapped to change it (StringLambdaInvoker arity 1 is its restart lambda). */
fun labeledRow(label: String, value: String, onClick: app.functions.Function0, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1519428166)
    // clickable comes before padding, so the whole padded row is the tap target, including the
    // label and the empty gap.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
        )
        // The weighted spacer takes all leftover width, which pushes the value text to the row's
        // end.
        Spacer(Modifier.weight(1f))
        Text(
            text = value,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp,
            fontWeight = j3.t_2.g,
        )
    }
    c.endRestartGroup()?.let { it.update = app.ui4.StringLambdaInvoker(label, value, onClick, changed, 1) }
}

/**
 * Bounds the imperial feet wheel; any height outside 3 ft 0 in to 8 ft 11 in (about 91 to 272 cm)
 * is clamped onto it.
 */
private val feetRange: IntRange = 3..8

/**
 * Date of birth wheel field; same interaction design as [heightField] but three
 * wheels (day, month, year). Emits an ISO `YYYY-MM-DD` string.
 */
@Composable
private fun birthDateField(
    dateBirthday: String,
    onDismiss: () -> Unit,
    onChange: (String) -> Unit,
) {
    // A blank or unparsable birthday falls back to the date thirty years ago, so the wheels always
    // start on a real date.
    val initial = (
        if (dateBirthday.isBlank()) null
        else try {
            LocalDate.parse(dateBirthday, DateTimeFormatter.ISO_LOCAL_DATE)
        } catch (e: Exception) {
            null
        }
    ) ?: LocalDate.now().minusYears(30)
    // Computed once when the dialog enters composition: the span from 100 to 5 years before the
    // current year, oldest first.
    val years = remember {
        val year = LocalDate.now().year
        ((year - 100)..(year - 5)).toList()
    }
    val locale = Localization.getCurrentBundle().language
    // Month names come from the current bundle's locale, and only the first character is
    // capitalised; for example "janvier" becomes "Janvier".
    val monthLabels = remember(locale) {
        (1..12).map { m ->
            val name = Month.of(m).getDisplayName(TextStyle.FULL, Localization.getCurrentBundle().locale)
            if (name.isEmpty()) name else name.substring(0, 1).uppercase(Locale.ROOT) + name.substring(1)
        }
    }

    val dayIndex = remember { mutableIntStateOf(initial.dayOfMonth - 1) }
    val monthIndex = remember { mutableIntStateOf(initial.monthValue - 1) }
    // A stored year outside the list (born within the last five years or over a century ago)
    // selects index 0, the oldest year.
    val yearIndex = remember { mutableIntStateOf(years.indexOf(initial.year).let { if (it < 0) 0 else it }) }
    // Recomputed on every recomposition from the current month and year wheels; for example,
    // February of a leap year gives 29.
    val daysInMonth = YearMonth.of(years[yearIndex.intValue], monthIndex.intValue + 1).lengthOfMonth()
    val dayLabels = remember(daysInMonth) { (1..daysInMonth).map { it.toString() } }
    // Keeps the day wheel inside the current month. With the 31st selected, switching to April
    // moves the index from 30 to 29, which is the 30th.
    if (dayIndex.intValue > daysInMonth - 1) dayIndex.intValue = daysInMonth - 1

    showConfirmDialog(
        title = Localization.getString2("birth_date"),
        onDismissRequest = onDismiss,
        onConfirm = remember(years, onChange) {
            {
                // The day is clamped again here against the confirmed month and year, so
                // LocalDate.of cannot throw. For example, day 31 in February 2023 becomes the
                // 28th.
                val d = (dayIndex.intValue + 1).coerceIn(1..31)
                val m = (monthIndex.intValue + 1).coerceIn(1, 12)
                val y = years[yearIndex.intValue.coerceIn(0, years.lastIndex)]
                val max = YearMonth.of(y, m).lengthOfMonth()
                val safeDay = d.coerceIn(1, max)
                onChange(
                    LocalDate.of(y, m, safeDay).format(DateTimeFormatter.ISO_LOCAL_DATE)
                )
            }
        },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            NumberWheelField(labels = dayLabels, selectedIndex = dayIndex.intValue, onChange = { i -> dayIndex.intValue = i })
            NumberWheelField(labels = monthLabels, selectedIndex = monthIndex.intValue, onChange = { i -> monthIndex.intValue = i })
            // Year labels are rebuilt from the list on each recomposition, index for index with
            // years.
            NumberWheelField(labels = years.map { it.toString() }, selectedIndex = yearIndex.intValue, onChange = { i -> yearIndex.intValue = i })
        }
    }
}

/** The whole units from [first] to [last] as measureField's range. */
private fun wholes(first: Int, last: Int): ClosedFloatingPointRange<Double> = first.toDouble()..last.toDouble()

/**
 * Wheel picker for a decimal value: whole units taken from [valueRange] plus one
 * decimal digit, labelled with [unit] (SettingsRowInvoker is its restart lambda).
 */
fun measureField(
    title: String,
    unit: String,
    value: Double,
    valueRange: ClosedFloatingPointRange<Double>,
    onDismiss: wg.a_2,
    onChange: wg.c_2,
    composer: g1.t_2,
    changed: Int,
) {
    val c = composer.startRestartGroup(-702785139)
    // Truncates the bounds to whole units; wholes() already passes integral values, so nothing is
    // lost there.
    val range = valueRange.start.toInt()..valueRange.endInclusive.toInt()
    val wholePart = value.toInt()
    val coercedWhole = wholePart.coerceIn(range)
    // The first decimal digit is rounded, then capped at 9. For example, 72.46 gives 5, while
    // 72.96 would round to 10 and is held at 9, giving 72.9 rather than 73.0.
    val tenths = ((value - wholePart) * 10).roundToInt().coerceIn(0, 9)
    // Keyed on nothing, so the wheels take their start from value only on first composition; a
    // later value change does not move them while the dialog stays open.
    val wholeIdx = remember { mutableIntStateOf(coercedWhole - range.first) }
    val tenthIdx = remember { mutableIntStateOf(tenths) }
    val wholeLabels = remember(range) { range.map { it.toString() } }
    val tenthLabels = remember { (0..9).map { it.toString() } }
    showConfirmDialog(
        title = title,
        onDismissRequest = { onDismiss.invoke() },
        onConfirm = remember(onChange, range) {
            {
                // The whole part is the range start plus the wheel index, and the tenth is added
                // as a fraction. Example: a range starting at 30, index 42 and tenth 5 give 72.5.
                val raw = range.first + wholeIdx.intValue + tenthIdx.intValue / 10.0
                onChange.invoke(raw)
            }
        },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            NumberWheelField(labels = wholeLabels, selectedIndex = wholeIdx.intValue, onChange = { idx -> wholeIdx.intValue = idx })
            NumberWheelField(labels = tenthLabels, selectedIndex = tenthIdx.intValue, onChange = { idx -> tenthIdx.intValue = idx })
            // A static unit label beside the wheels; it does not react to taps.
            app.core.AppChip2(
                text = unit,
                textStyle = chatTextStyle2(fontWeight = j3.t_2.h, fontSize = 16.sp),
                modifier = Modifier.padding(start = 12.dp),
                horizontalPadding = 8.dp,
                verticalPadding = 6.dp,
            )
        }
    }
    c.endRestartGroup()?.let { it.update = SettingsRowInvoker(title, unit, value, valueRange, onDismiss, onChange, changed) }
}

// Metric locales pick centimetres; imperial ones pick feet and inches (ProgressActionInvoker kinds 2 and 3 are
// its restart lambda).
fun heightField(
    height: Double,
    onDismiss: wg.a_2,
    onChange: wg.c_2,
    composer: g1.t_2,
    changed: Int,
) {
    val c = composer.startRestartGroup(-1083530911)
    val isMetric = !MetricLocaleCheck.isImperial()
    // A missing or non-positive height starts the wheels at 170 cm.
    val cm = if (height > 0) height else 170.0
    if (isMetric) {
        // The metric path is just measureField over 100 to 250 cm, with onChange passed straight
        // through, so the result is in centimetres.
        measureField(
            Localization.getString2("height"), Localization.getString2("cm"), cm, wholes(100, 250), onDismiss, onChange, c, 0,
        )
    } else {
        // Converts to whole inches, then splits into feet and inches. Example: 180 cm is 70.87 in,
        // which rounds to 71, giving 5 ft (index 2) and 11 in.
        val totalIn = (cm / 2.54).roundToInt()
        val ftFit = (totalIn / 12).coerceIn(feetRange)
        val inFit = (totalIn % 12).coerceIn(0, 11)
        val feetIdx = remember { mutableIntStateOf(ftFit - feetRange.first) }
        val inchIdx = remember { mutableIntStateOf(inFit) }
        val feetLabels = remember { feetRange.map { it.toString() } }
        val inchLabels = remember { (0..11).map { it.toString() } }
        showConfirmDialog(
            title = Localization.getString2("height"),
            onDismissRequest = { onDismiss.invoke() },
            onConfirm = remember(onChange) {
                {
                    val ft = feetRange.first + feetIdx.intValue
                    val rawIn = ft * 12 + inchIdx.intValue
                    // Reports centimetres, as the metric path does. In the example above, 71 in
                    // comes back as 180.34 cm rather than the original 180.
                    onChange.invoke(rawIn * 2.54)
                }
            },
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                NumberWheelField(labels = feetLabels, selectedIndex = feetIdx.intValue, onChange = { idx -> feetIdx.intValue = idx })
                app.core.AppChip2(
                    text = Localization.getString2("ft"),
                    textStyle = chatTextStyle2(fontWeight = j3.t_2.h, fontSize = 16.sp),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalPadding = 8.dp,
                    verticalPadding = 6.dp,
                )
                NumberWheelField(labels = inchLabels, selectedIndex = inchIdx.intValue, onChange = { idx -> inchIdx.intValue = idx })
                app.core.AppChip2(
                    text = Localization.getString2("in"),
                    textStyle = chatTextStyle2(fontWeight = j3.t_2.h, fontSize = 16.sp),
                    modifier = Modifier.padding(start = 8.dp),
                    horizontalPadding = 8.dp,
                    verticalPadding = 6.dp,
                )
            }
        }
    }
    c.endRestartGroup()?.let { it.update = ProgressActionInvoker(height, onDismiss, onChange, changed, if (isMetric) 2 else 3) }
}

/** Kilograms, or pounds in imperial locales (ProgressActionInvoker kinds 0 and 1 are its restart lambda). */
fun weightField(
    weight: Double,
    onDismiss: wg.a_2,
    onChange: wg.c_2,
    composer: g1.t_2,
    changed: Int,
) {
    val c = composer.startRestartGroup(1528307201)
    val isMetric = !MetricLocaleCheck.isImperial()
    // A missing or non-positive weight starts the wheels at 70 kg.
    val kg = if (weight > 0) weight else 70.0
    if (isMetric) {
        measureField(
            Localization.getString2("weight"), Localization.getString2("kg"), kg, wholes(30, 300), onDismiss, onChange, c, 0,
        )
    } else {
        // The imperial path shows pounds over 66 to 660 (about 30 to 300 kg); 70 kg opens at 154.3
        // lb. The confirmed number goes to onChange through UnitChangeHandler, not directly, and
        // that wrapper is remembered per onChange.
        measureField(Localization.getString2("weight"), Localization.getString2("lb"), kg * 2.20462, wholes(66, 660), onDismiss, remember(onChange) {
            wg.c_2(UnitChangeHandler(0) { onChange.invoke(it) })
        }, c, 0)
    }
    c.endRestartGroup()?.let { it.update = ProgressActionInvoker(weight, onDismiss, onChange, changed, if (isMetric) 0 else 1) }
}

@Composable
fun draftEditor(
    draft: ProfileDraft,
    onChange: (ProfileDraft) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps an open picker open across activity recreation; the three flags are
    // independent, so each dialog is governed by its own flag.
    var datePickerOpen = rememberSaveable { mutableStateOf(false) }
    var heightPickerOpen = rememberSaveable { mutableStateOf(false) }
    var weightPickerOpen = rememberSaveable { mutableStateOf(false) }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column {
            // Sex 0 is female, 1 male (ProgressUpdater's two modes).
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(Localization.getString2("gender"), color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp)
                Spacer(Modifier.weight(1f))
                for ((sex, key) in listOf(0 to "female", 1 to "male")) {
                    // Tapping a sex builds a ProgressUpdater from the current draft and that sex
                    // and invokes it at once; its result is cast to ProfileDraft before reaching
                    // onChange. The selected option is drawn in the primary colour.
                    Text(
                        Localization.getString2(key),
                        modifier = Modifier.clickable { ProgressUpdater(wg.c_2 { onChange(it as ProfileDraft) }, draft, sex).invoke() }.padding(start = 12.dp),
                        color = if (draft.sex == sex) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 15.sp,
                        fontWeight = if (draft.sex == sex) j3.t_2.g else null,
                    )
                }
            }
            // One composer reference is shared by the three rows below, each of which passes 0 as
            // its changed flags.
            val c = g1.t_2.composing()
            labeledRow(Localization.getString2("birth_date"), draft.dateBirthday, app.functions.Function0 { datePickerOpen.value = true }, c, 0)
            labeledRow(Localization.getString2("height"), displayHeight(draft.rost), app.functions.Function0 { heightPickerOpen.value = true }, c, 0)
            labeledRow(Localization.getString2("weight"), displayWeight(draft.ves), app.functions.Function0 { weightPickerOpen.value = true }, c, 0)
        }
    }

    // Only an open picker is composed. Its callbacks are keyed on draft, so a confirm copies the
    // latest draft rather than a stale one.
    if (datePickerOpen.value)
        birthDateField(
            dateBirthday = draft.dateBirthday,
            onDismiss = remember(datePickerOpen) { { datePickerOpen.value = false } },
            onChange = remember(onChange, draft, datePickerOpen) {
                { value ->
                    onChange(draft.copy(dateBirthday = value))
                    // The flag is cleared only after onChange has received the new draft, so the
                    // dialog closes once the value is handed on.
                    datePickerOpen.value = false
                }
            },
        )

    if (heightPickerOpen.value)
        heightField(
            height = draft.rost,
            onDismiss = remember(heightPickerOpen) { wg.a_2 { heightPickerOpen.value = false } },
            onChange = remember(onChange, draft, heightPickerOpen) {
                // The value is cast to Double and stored as rost; both height paths deliver
                // centimetres.
                wg.c_2 { value ->
                    onChange(draft.copy(rost = value as Double))
                    heightPickerOpen.value = false
                }
            },
            composer = g1.t_2.composing(),
            changed = 0,
        )

    if (weightPickerOpen.value)
        weightField(
            weight = draft.ves,
            onDismiss = remember(weightPickerOpen) { wg.a_2 { weightPickerOpen.value = false } },
            onChange = remember(onChange, draft, weightPickerOpen) {
                // The value is cast to Double and stored as ves, then the weight dialog is closed.
                wg.c_2 { value ->
                    onChange(draft.copy(ves = value as Double))
                    weightPickerOpen.value = false
                }
            },
            composer = g1.t_2.composing(),
            changed = 0,
        )
}
