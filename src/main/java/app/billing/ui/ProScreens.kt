/*
 * Shows a Pro status dialog. viewModelContent fetches the status once from ProViewModel and, while
 * it is non-null, passes it to expiryDialog. That dialog scales in and lists each localized Pro
 * feature with a check icon. Setting the shared status back to null is what hides the dialog, both
 * on dismiss and before the caller's close action runs.
 */
package app.billing.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import net.quavilin.run.R
import localization.Localization

/**
 * List order is the order of the feature rows in the dialog, and each key is looked up through
 * Localization.
 */
val proFeatureKeys = listOf(
    "pro_feat_sync", "pro_feat_workouts", "pro_feat_goals", "pro_feat_stats", "pro_feat_gpx",
)

@Composable
fun featureItem(title: String, subtitle: String?, tint: Color) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        // Width is height times the ratio, so the icon is about 15.5dp wide at 15dp tall.
        Icon(
            painter = painterResource(R.drawable.ic_sf_check_circle),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp).height(15.dp).aspectRatio(1.0335116f),
            tint = tint,
        )
        Spacer(modifier = Modifier.width(9.dp))
        // weight(1f) gives the text the row width left after the icon and the 9dp spacer, so long
        // titles wrap instead of pushing the icon out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold,
            )
            // A null subtitle gives a title-only row, which is what expiryDialog always passes.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

@Composable
fun viewModelContent(onClose: (() -> Unit)? = null, viewModel: ProViewModel = hiltViewModel()) {
    // Null means nothing has been fetched yet or the dialog was dismissed. LaunchedEffect(Unit)
    // runs once per entry into composition, so dismissing does not trigger a refetch.
    val status = remember { mutableStateOf<Achievement?>(null) }
    LaunchedEffect(Unit) {
        status.value = viewModel.proStatus()
    }
    val value = status.value
    if (value != null) {
        // Remembered so the same lambda instance is reused across recompositions.
        val dismiss = remember { { status.value = null } }
        // Hides the dialog before handing over to the caller's action.
        val action = if (onClose == null) {
            null
        } else {
            // Keyed on onClose, so a new callback from the caller gets a new wrapper instead of
            // calling the old one.
            remember(onClose) {
                {
                    status.value = null
                    onClose()
                }
            }
        }
        expiryDialog(value, dismiss, action)
    }
}

@Composable
fun expiryDialog(status: Achievement, onClose: () -> Unit, onDismiss: (() -> Unit)? = null) {
    // Every status other than Expired counts as active and uses the primary accent.
    val isActive = status != Achievement.Expired
    val accentColor = if (isActive) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    // Starts false and turns true after the first composition, so the scale animates from 0.6 to
    // 1.0 over 220ms instead of appearing at full size.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible.value = true
    }
    // Grows the crown to full size once the dialog has been shown.
    val crownScale = animateFloatAsState(
        targetValue = if (visible.value) 1.0f else 0.6f,
        animationSpec = tween(220),
        label = "crown",
    )
    // Back press or an outside tap calls onClose, which in viewModelContent clears the status.
    // Turning off the platform default width lets the content size itself.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            modifier = Modifier.graphicsLayer {
                scaleX = crownScale.value
                scaleY = crownScale.value
            },
        ) {
            proFeatureKeys.forEach { key ->
                featureItem(Localization.getString(key), null, accentColor)
            }
            // The button needs an active status and a supplied action, and it hides the dialog
            // before the action runs.
            if (isActive && onDismiss != null) {
                Button(onClick = onDismiss) {
                    Icon(
                        painter = painterResource(R.drawable.ic_sf_check_circle),
                        contentDescription = null,
                        tint = accentColor,
                    )
                }
            }
        }
    }
}
