package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functions.OutlineShape
import app.ui2.ColorQuad
import app.ui2.IconButtons
import callbacks.Callback0
import callbacks.Callback2
import localization.Localization
import modifiers.Modifier2
import units.MetricLocaleCheck
import java.util.Locale
import kotlin.math.roundToInt

// The profile editor (route profile_edit): the top bar with back, the draft's pickers and a save
// button that writes the draft to the profile row.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackNavigationTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(Localization.getString2("onb_acc_profile_t"), fontWeight = FontWeight.SemiBold) },
        navigationIcon = {
            IconButtons.iconButton(
                Callback0 { onBack() }, Modifier2.of(Modifier), true,
                ColorQuad(Color.Transparent.packed, Color.Unspecified.packed, Color.Transparent.packed, Color.Unspecified.packed),
                OutlineShape(0f, true), Callback2 { _, _ -> Icon(Icons.AutoMirrored.Filled.ArrowBack, null) },
                g1.t_2.composing() as app.run.db.ComposeContext, 0, 0,
            )
        },
    )
}

@Composable
fun BackNavigationContent(viewModel: ProfileViewModel, onBack: () -> Unit, profile: State<ProfileDraft>, padding: PaddingValues) {
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)
    ) {
        draftEditor(profile.value, { viewModel.updateDraft(it) })
        Spacer(Modifier.height(14.dp))
        Text(
            Localization.getString2("onb_acc_profile_s"),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.5.sp,
        )
        Spacer(Modifier.height(16.dp))
        Button(onClick = { viewModel.save(onBack) }, modifier = Modifier.fillMaxWidth()) {
            Text(Localization.getString2("save"))
        }
    }
}

/**
 * A wheel of labels, picked by index: the wheel picker over the label indices, 64 dp wide, or wide enough for its
 * longest label (about 11 dp a letter at the chosen row's 19 sp), so a month's name keeps to one line.
 */
@Composable
fun NumberWheelField(labels: List<String>, selectedIndex: Int, onChange: (Int) -> Unit) =
    app.billing.ui.picker(labels.indices.toList(), selectedIndex, wg.c_2 { onChange(it as Int) }, wg.c_2 { labels[it as Int] },
        Modifier.width(maxOf(64, 11 * (labels.maxOfOrNull { it.length } ?: 0)).dp), g1.t_2.composing(), 0)

fun chatTextStyle2(fontWeight: FontWeight? = null, fontSize: TextUnit = TextUnit.Unspecified) =
    TextStyle(fontWeight = fontWeight, fontSize = fontSize)

/** Height in the chosen units: centimetres, or feet and inches; "not set" at zero. */
fun displayHeight(cm: Double): String {
    if (cm <= 0.0) return Localization.getString2("not_set")
    if (MetricLocaleCheck.isImperial()) {
        val inches = (cm / 2.54).roundToInt()
        return "${inches / 12}'${inches % 12}\""
    }
    return String.format(Locale.ROOT, "%.1f", cm).removeSuffix(".0") + " " + Localization.getString2("cm")
}

/** Weight in the chosen units: kilograms, or whole pounds; "not set" at zero. */
fun displayWeight(kg: Double): String {
    if (kg <= 0.0) return Localization.getString2("not_set")
    if (MetricLocaleCheck.isImperial()) return "${(kg * 2.20462).roundToInt()} ${Localization.getString2("lb")}"
    return String.format(Locale.ROOT, "%.1f", kg).removeSuffix(".0") + " " + Localization.getString2("kg")
}
