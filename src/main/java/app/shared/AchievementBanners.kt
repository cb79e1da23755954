package app.shared

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.Locale
import localization.Localization
import app.achievements.AchievementBannerContent
import app.achievements.AchievementIcon
import app.sync2.AchievementEntity as AchievementRecord
import app.achievements.AchievementType
import app.nav.QueueViewModel as AchievementViewModel
import theme.AppFonts
import app.achievements.CornerShape
import app.achievements.handleBannerSwipe

/**
 * The new-achievement banner, moved out of AppHelper's companion: a dialog over the app that shows
 * the achievement queue's current item until it is confirmed.
 */
object AchievementBanners {
        @JvmStatic
        @Composable
        fun AchievementBannerHost(hidden: Boolean, viewModel: AchievementViewModel = hiltViewModel()) {
            val tracker = viewModel.queue
            val results = tracker.items.collectAsState()
            val index = tracker.index.collectAsState()
            val history = tracker.currentFlow.collectAsState()
            val lifecycleOwner = LocalLifecycleOwner.current
            // Registered before the early return, so the tracker observes the lifecycle even while
            // the banner is hidden. A new owner moves the observer.
            DisposableEffect(lifecycleOwner) {
                lifecycleOwner.lifecycle.addObserver(tracker)
                onDispose { lifecycleOwner.lifecycle.removeObserver(tracker) }
            }

            // If the index is past the end of the results, the first result is shown instead.
            val current = results.value.getOrNull(index.value) ?: results.value.firstOrNull()
            val type = if (current != null) AchievementType.fromId(current.tip) else null
            val view: View = LocalView.current
            // Nothing is drawn while hidden, with no results, or when AchievementType.fromId gives
            // null.
            if (hidden || current == null || type == null) {
                return
            }

            // The dialog ignores back presses and taps outside it.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false,
                ),
            ) {
                AchievementBannerContent(current, type, view, tracker, results, index, history)
            }
        }

        @JvmStatic
        @Composable
        fun AchievementBanner(
            record: AchievementRecord,
            type: AchievementType,
            count: Int,
            selectedIndex: Int,
            previous: AchievementRecord?,
            onDismiss: () -> Unit,
            onSwipe: (Int) -> Unit,
        ) {
            val accent = MaterialTheme.colorScheme.primary
            val cardShape = remember { CornerShape(20) }
            // Order matters here. The shadow comes before the clip so it isn't cut off, the
            // background fills the clipped card, and the padding after the border is inner
            // spacing. The swipe handler restarts whenever count changes.
            val cardModifier = Modifier
                .padding(horizontal = 26.dp)
                .fillMaxWidth(1.0f)
                .shadow(24.dp, cardShape)
                .clip(cardShape)
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .border(1.dp, accent.copy(alpha = 0.45f), cardShape)
                .pointerInput(count) { handleBannerSwipe(onSwipe) }
                .padding(horizontal = 16.dp)
                .padding(top = 18.dp, bottom = 14.dp)

            Column(modifier = cardModifier, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = Localization.get("ach_banner_cap").uppercase(Locale.ROOT),
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = accent,
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.W900,
                    letterSpacing = 1.4.sp,
                )
                AchievementIcon(type.icon(), 74.dp, 34.sp)
                Text(
                    text = type.title(),
                    modifier = Modifier.padding(top = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = type.formatValue(record.value),
                    modifier = Modifier.padding(top = 3.dp),
                    color = accent,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.numbers,
                    textAlign = TextAlign.Center,
                )

                // Chosen by the category ordinal. 0 shows the previous value or a first-result
                // note, 1 the type description, 2 nothing, and 3 a subtitle only for Comeback. Any
                // other ordinal throws.
                val subtitle: String? = when (type.category.ordinal) {
                    0 -> if (previous == null) {
                        Localization.get("ach_first_result")
                    } else {
                        var text = Localization.format("ach_was", type.formatValue(previous.value))
                        // The timestamp is stored in seconds.
                        if (previous.ts > 0L) {
                            // The seconds are converted to milliseconds. A timestamp of 0 or less
                            // is left out.
                            text = text + " \u00b7 " + Localization.formatTimestamp(previous.ts * 1000)
                        }
                        text
                    }
                    1 -> type.description()
                    2 -> null
                    3 -> if (type == AchievementType.Comeback) Localization.get("ach_comeback_sub") else null
                    else -> throw NoWhenBranchMatchedException()
                }
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 5.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                // One dot per pending achievement, the shown one highlighted.
                if (count > 1) {
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // If selectedIndex is outside 0 until count, no dot is highlighted.
                        for (i in 0 until count) {
                            val dotColor = if (i == selectedIndex) accent else MaterialTheme.colorScheme.outlineVariant
                            Box(Modifier.size(6.dp).background(dotColor, CircleShape))
                        }
                    }
                }

                val buttonShape = remember { CornerShape(13) }
                Box(
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .fillMaxWidth(1.0f)
                        .clip(buttonShape)
                        .background(accent, RectangleShape)
                        .clickable(onClick = onDismiss)
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = Localization.get("ach_banner_ok"),
                        color = Color.DarkGray,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
}
