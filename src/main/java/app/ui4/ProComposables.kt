/*
 * Renders the Pro screen in Jetpack Compose. ProScreen collects four state flows from its view
 * model and passes the State holders, plus a remembered dialog flag, to ProScreenContent inside a
 * call that also gets the top bar and screen colors; it then shows an info dialog while that flag
 * is set. The other functions each draw one piece. ProPlanCard and ProStatusSection take an
 * explicit composer and changed mask and register an invoker holding their current arguments,
 * while the rest are ordinary composables. Texts come from Localization keys, and empty strings
 * hide optional lines.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.billing.ui.showContent
import app.billing.ui.viewModelContent
import app.components.ProTopBar
import d1.g5
import localization.Localization
import app.screens.ProScreenContent
import app.theme.iconBackgroundColor
import net.quavilin.run.R

/** Compose building blocks of the Pro screen: the plan button, the crown badge, the feature row,
 *  the status section, the subscription details and the screen itself. */
object ProComposables {

    val PRO_FEATURE_KEYS = listOf(
        "pro_feat_sync", "pro_feat_workouts", "pro_feat_goals",
        "pro_feat_stats", "pro_feat_gpx",
    )

    /**
     * Full-width primary button; pass an empty subtitle to omit the caption line entirely
     * (StringLambdaInvoker arity 0 is its restart lambda).
     */
    @JvmStatic
    fun ProPlanCard(title: String, subtitle: String, onClick: app.functions.Function0, composer: g1.t_2, changed: Int) {
        // Opens a restart group under a fixed key; the endRestartGroup call below closes it, and
        // no early return may skip that call, or the groups would be left unbalanced.
        val c = composer.startRestartGroup(-367270183)
        // Passes true, the click wrapper, a full-width 54dp-tall modifier with 22dp top margin,
        // the packed primary color and a lambda that draws title.
        showContent(
            true, functions.Function0 { onClick.invoke() }, localization.Modifier2.of(Modifier.fillMaxWidth().padding(top = 22.dp).height(54.dp)),
            MaterialTheme.colorScheme.primary.packed, composable.ComposableLambda({ _: Any?, _: Any? -> Text(text = title) }, -1790466178, true),
            c as app.run.db.Composer, 0, 0,
        )
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
        // A non-null scope gets an invoker built from this call's title, subtitle, onClick and
        // changed, so a restart redraws with the same arguments.
        c.endRestartGroup()?.let { it.update = StringLambdaInvoker(title, subtitle, onClick, changed, 0) }
    }

    @Composable
    fun ProCrownBadge() {
        // Read once so the gradient runs from full primary to the same color at 70% alpha.
        val primary = MaterialTheme.colorScheme.primary
        Box(
            modifier = Modifier
                .padding(top = 18.dp)
                .size(72.dp)
                .background(Brush.linearGradient(listOf(primary, primary.copy(alpha = 0.7f))), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // With a 30dp height, aspectRatio 1.3742021 gives a width of about 41.2dp, keeping the
            // crown's proportions inside the 72dp circle.
            Icon(
                painter = painterResource(R.drawable.ic_sf_crown),
                contentDescription = null,
                modifier = Modifier.height(30.dp).aspectRatio(1.3742021f),
                tint = Color.White,
            )
        }
    }

    /**
     * A 22dp round badge with a check icon, an 11dp gap, then a title and a smaller subtitle
     * stacked to the right.
     */
    @Composable
    fun ProFeatureRow(title: String, subtitle: String) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.size(22.dp).background(iconBackgroundColor(), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_sf_check_circle),
                    contentDescription = null,
                    modifier = Modifier.height(13.dp).aspectRatio(1.0335116f),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(modifier = Modifier.size(11.dp))
            // weight(1f) gives the text column all width left after the 22dp badge and 11dp
            // spacer, so long text wraps rather than pushing the row wider.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(text = subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp)
            }
        }
    }

    @Composable
    fun ProScreen(onBack: () -> Unit, viewModel: ProViewModel = hiltViewModel()) {
        val context = LocalContext.current
        // collectAsState with no initial value needs StateFlows; the State objects themselves are
        // passed on, so reads happen inside the content.
        val proState = viewModel.proState.collectAsState()
        val plansState = viewModel.plansState.collectAsState()
        val checkState = viewModel.checkState.collectAsState()
        val purchaseState = viewModel.purchaseState.collectAsState()
        // Remembered across recompositions and handed to the content; this method only ever clears
        // it.
        val showInfoDialog = remember { mutableStateOf(false) }
        val background = MaterialTheme.colorScheme.background
        // One null-returning lambda reused for three slots of the call below.
        val none = wg.e_2 { _, _ -> null }
        // Gets the top bar wired to onBack, the background color and its matching content color
        // from contentColorFor, and a lambda that casts its first argument to PaddingValues for
        // the content.
        g5.a(
            Modifier, wg.e_2 { _, _ -> ProTopBar(onBack) }, none, none, none, 2, background.packed, contentColorFor(background).packed,
            f0.m2_2(0),
            o1.d_2({ innerPadding: Any?, _: Any?, _: Any? ->
                ProScreenContent(
                    innerPadding as PaddingValues, viewModel, context, proState, plansState, showInfoDialog, checkState, purchaseState,
                )
            }, -1193460702, true),
            g1.t_2.composing(), 0, 0,
        )
        // Pro unlocked by the status check (or expired): the feature list, whose check button leaves the screen.
        viewModelContent(onBack)
        // Both dismissing and the OK button reset the flag, which removes the dialog on the next
        // recomposition.
        if (showInfoDialog.value) {
            AlertDialog(
                onDismissRequest = { showInfoDialog.value = false },
                confirmButton = {
                    TextButton(onClick = { showInfoDialog.value = false }) {
                        Text(text = Localization.getString2("ok"))
                    }
                },
                text = { Text(text = Localization.getString2("pro_info")) },
            )
        }
    }

    /**
     * While checked is true, a spinner replaces the check button, so it cannot be pressed again;
     * hasSite matters only when checked is false (ChatLambdaInvoker kinds 0 and 1 restart it).
     */
    @JvmStatic
    fun ProStatusSection(checked: Boolean, hasSite: Boolean, onClick: app.functions.Function0, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(1053364470)
        if (checked) {
            CircularProgressIndicator(
                modifier = Modifier.padding(top = 14.dp).size(22.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp,
            )
        } else {
            TextButton(onClick = { onClick.invoke() }, modifier = Modifier.padding(top = 4.dp)) {
                Text(text = Localization.getString2("pro_status_check"))
            }
            // Shown under the check button only in the not-checking branch.
            if (hasSite) {
                Text(
                    text = Localization.getString2("pro_status_checked"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.5.sp,
                )
            }
        }
        // Same restart registration as ProPlanCard, capturing checked, hasSite and onClick.
        c.endRestartGroup()?.let { it.update = ChatLambdaInvoker(checked, hasSite, onClick, changed, 0) }
    }

    @Composable
    fun ProSubscriptionDetails(title: String, valid: Boolean, code: String) {
        // One shape shared by background and border so the fill and the 1dp outline have the same
        // 14dp corners.
        val shape = RoundedCornerShape(14.dp)
        // Modifier order matters: the 18dp top padding sits outside the card, while background and
        // border cover what remains and the final 14dp padding insets the text; moving that
        // padding earlier would shrink the fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp)
                .background(MaterialTheme.colorScheme.surface, shape)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = Localization.getString2("pro_status_site"),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = Localization.getString2("pro_status_site_sub"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.5.sp,
            )
            // An empty title hides this line completely.
            if (title.isNotEmpty()) {
                // With valid true, a title of "X" is shown as "X"; with valid false it becomes the
                // pro_valid_until text, a space, then "X".
                val line = if (valid) title else Localization.getString2("pro_valid_until") + " " + title
                Text(
                    text = line,
                    modifier = Modifier.padding(top = 6.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                )
            }
            // An empty code hides the line; otherwise it reads as the pro_payment_code label, a
            // colon and a space, then the code.
            if (code.isNotEmpty()) {
                Text(
                    text = Localization.getString2("pro_payment_code") + ": " + code,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
