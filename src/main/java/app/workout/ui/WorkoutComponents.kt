/*
 * Builds the workout home screen and its card pieces with Jetpack Compose. WorkoutHomeScreen
 * collects three flows from WorkoutViewModel. It shows one WorkoutCard per level, or placeholder
 * levels until data arrives, followed by fixed cards for saved and free workouts. A local flag
 * decides when FreeWorkoutSheet is shown. Every card goes through LevelCard, which tints a
 * background from the accent hue, draws a faded icon placed by a LevelDayPair and then draws the
 * caller's content on top, which SectionTitle, CardHeadline and ProgressBar fill.
 */
package app.workout.ui

import android.graphics.Color
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.Locale
import net.quavilin.run.R
import org.koin.androidx.compose.koinViewModel
import freeworkout.FreeWorkoutSheet
import app.sync3.ActivityType
import workout.Environment2
import workout.Goal
import workout.SessionSource
import settings.AccentColor
import app.ui2.AppColors
import theme.AppFonts
import theme.CardShape
import app.workout.ui.CardPalette as ColorPalette
import app.sync3.Level2 as Level

val headerHeight = 76.dp
val cardHeight = 120.dp

/**
 * Besides spacing, this value also sets the card corner size in LevelCard and the mountain icon's
 * horizontal offset.
 */
val smallSpacing = 18.dp
val mediumSpacing = 14.dp
val tinySpacing = 12.dp
/**
 * Used as the diameter of the ProgressBar ring box, so the ring is drawn in a 52dp square.
 */
val largeSpacing = 52.dp

/**
 * Turning off font padding removes the extra platform space above and below glyphs, so small
 * badges and headlines size to their text and line up tightly inside the cards.
 */
val bodyTextStyle = TextStyle(
    lineHeight = TextUnit.Unspecified,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)

/**
 * LevelCard reads rawProgress as the icon's horizontal offset from the right edge, order as its
 * requested height and score as its width-to-height aspect ratio; here that is 150dp tall and
 * about 150 × 0.8789 ≈ 132dp wide, pushed 10dp to the right.
 */
val runItem = LevelDayPair(
    icon = R.drawable.ic_sf_figure_run,
    rawProgress = 10.dp,
    order = 150.dp,
    score = 0.8789127f
)

val mountainItem = LevelDayPair(
    icon = R.drawable.ic_sf_mountains,
    rawProgress = smallSpacing,
    order = 118.dp,
    score = 1.6540773f
)

val trophyItem = LevelDayPair(
    icon = R.drawable.ic_sf_trophy,
    rawProgress = 8.dp,
    order = 142.dp,
    score = 0.9975166f
)

val infinityItem = LevelDayPair(
    icon = R.drawable.ic_sf_infinity,
    rawProgress = mediumSpacing,
    order = 92.dp,
    score = 2.011111f
)

val listItem = LevelDayPair(
    icon = R.drawable.ic_sf_list,
    rawProgress = 10.dp,
    order = 84.dp,
    score = 0.9045608f
)

val dividerWidth = 5.dp

// Placeholder levels shown until the repository has delivered its list.
val levelItems = (1..3).map { Level(it, emptyList()) }

/** The workout cards' pieces in compiled form (NamedScreenInvoker kind 4 restarts SectionTitle). */
object WorkoutComponents {
    /**
     * Runs the composable SectionTitle between startRestartGroup with a fixed key and
     * endRestartGroup on the given composer, then registers a NamedScreenInvoker of kind 4
     * carrying the same text as the group's update.
     */
    @JvmStatic
    fun SectionTitle(text: String, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(-586398203)
        SectionTitle(text)
        // endRestartGroup can return null; the safe call then skips registering the update.
        c.endRestartGroup()?.let { it.update = app.billing.ui.NamedScreenInvoker(4, text) }
    }
}

/**
 * Draws a small pill badge with heavy white text on a 45% black circle-shaped background, padded
 * 10dp by 4dp; the cards use it for the level number or a short label.
 */
@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .background(ComposeColor.Black.copy(alpha = 0.45f), CircleShape)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = ComposeColor.White,
        fontSize = 10.5.sp,
        fontWeight = FontWeight.Black,
        letterSpacing = 1.sp,
        style = bodyTextStyle,
    )
}

/**
 * The card is clickable only when onClick is non-null; with null it is shown but ignores taps.
 */
@Composable
fun LevelCard(
    colors: ColorPalette,
    accent: AccentColor,
    workoutRef: LevelDayPair,
    onClick: (() -> Unit)?,
    content: @Composable BoxScope.() -> Unit,
) {
    val isDark = isSystemInDarkTheme()
    // remember keeps a single CardShape with 18dp corners across recompositions instead of
    // building a new one each time.
    val shape = remember { CardShape(smallSpacing) }
    // Background keeps the accent hue, shifted per palette, with a muted tone for the current theme.
    val hsv = FloatArray(3)
    Color.colorToHSV(accent.lightArgb.toInt(), hsv)
    val saturation = if (isDark) 0.55f else 0.26f
    val value = if (isDark) 0.33f else 0.87f
    // Only the accent hue is kept, and saturation and value are fixed per theme; the light variant
    // of the accent is read in both themes. For example, hue 200 with hueShift 170 gives (200 +
    // 170) % 360 = 10, so the light-theme fill is HSV(10, 0.26, 0.87).
    val fillColor = Color.HSVToColor(floatArrayOf((hsv[0] + colors.hueShift) % 360f, saturation, value))
    // With a positive elevation the shadow modifier clips to the shape by default, and because it
    // comes before background and clickable, the fill, ripple and oversized icon are all cut to
    // the card's corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .shadow(
                if (isDark) 6.dp else 4.dp,
                shape,
                ambientColor = ComposeColor.Black,
                spotColor = ComposeColor.Black,
            )
            .background(ComposeColor(fillColor))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        // The icon is anchored at the right-center edge and then moved by the offset, and a
        // translucent white tint (16% dark, 50% light) turns it into a watermark behind the text.
        Image(
            painter = painterResource(workoutRef.icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = workoutRef.rawProgress)
                .height(workoutRef.order)
                .aspectRatio(workoutRef.score),
            colorFilter = ColorFilter.tint(ComposeColor.White.copy(alpha = if (isDark) 0.16f else 0.5f)),
        )
        // Caller content is drawn after the icon so it appears above it.
        content()
    }
}

/**
 * Stacks a bold title over a smaller subtitle with 3dp between them, choosing colors by the isDark
 * flag; the caller's modifier sets width, and WorkoutCard passes weight(1f) so the headline takes
 * the space left of the ring.
 */
@Composable
fun CardHeadline(title: String, subtitle: String, isDark: Boolean, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        Text(
            text = title,
            color = if (isDark) AppColors.titleDark else AppColors.titleLight,
            fontSize = 19.sp,
            fontWeight = FontWeight.Black,
            fontFamily = AppFonts.heading,
            style = bodyTextStyle,
        )
        Text(
            text = subtitle,
            color = if (isDark) AppColors.subtitleDark else AppColors.subtitleLight,
            fontSize = 12.sp,
            lineHeight = 14.5.sp,
            style = bodyTextStyle,
        )
    }
}

@Composable
fun WorkoutCard(
    levelNumber: Int,
    title: String,
    subtitle: String,
    colors: ColorPalette,
    accent: AccentColor,
    workoutRef: LevelDayPair,
    completed: Int,
    total: Int,
    onClick: () -> Unit,
) {
    val isDark = isSystemInDarkTheme()
    LevelCard(colors, accent, workoutRef, onClick) {
        // SpaceBetween pushes the badge to the top of the padded card and the headline row to the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            WorkoutComponents.SectionTitle(levelNumber.toString(), g1.t_2.composing(), 0)
            Row(verticalAlignment = Alignment.CenterVertically) {
                CardHeadline(title, subtitle, isDark, Modifier.weight(1f))
                ProgressBar(completed, total, accent, isDark)
            }
        }
    }
}

/**
 * Same layout as WorkoutCard without the progress ring; the label is shown in the badge and the
 * headline sits at the bottom.
 */
@Composable
fun LabeledCard(
    label: String,
    title: String,
    subtitle: String,
    colors: ColorPalette,
    accent: AccentColor,
    workoutRef: LevelDayPair,
    onClick: () -> Unit,
) {
    val isDark = isSystemInDarkTheme()
    LevelCard(colors, accent, workoutRef, onClick) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            WorkoutComponents.SectionTitle(label, g1.t_2.composing(), 0)
            CardHeadline(title, subtitle, isDark, Modifier)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutHomeScreen(
    onOpenLevel: (Int) -> Unit,
    onOpenMyWorkouts: () -> Unit,
    onStartFreeWorkout: (ActivityType, Goal, Environment2, SessionSource) -> Unit,
    viewModel: WorkoutViewModel = koinViewModel(),
) {
    // levels stays null until the repository delivers, so shownLevels falls back to the
    // placeholder levelItems and the list is never empty.
    val levels by viewModel.repositoryState.collectAsStateWithLifecycle()
    val accent by viewModel.settingsState.collectAsStateWithLifecycle()
    val myWorkoutsCount by viewModel.myWorkoutsState.collectAsStateWithLifecycle()
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    var showFreeWorkoutSheet by remember { mutableStateOf(false) }
    val shownLevels = levels ?: levelItems
    val listState = rememberLazyListState()

    // With the Unit key this runs once each time the screen enters composition, not on
    // recomposition: it scrolls back to the first item and sets heightOffset to 0 so the large top
    // bar is fully expanded again.
    LaunchedEffect(Unit) {
        listState.scrollToItem(0)
        scrollBehavior.state.heightOffset = 0f
    }

    // The nested-scroll connection lets list scrolling collapse the top bar, and zero window
    // insets keep innerPadding to the bar's height without extra system-bar space.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            LargeTopAppBar(
                title = { Text("Workouts") },
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        LazyColumn(
            state = listState,
            contentPadding = innerPadding,
            verticalArrangement = Arrangement.spacedBy(tinySpacing),
        ) {
            // Palettes cycle by index, so index equal to the palette count reuses the first entry;
            // icons follow position, with index 0 getting the runner, 1 the mountains and every
            // later level the trophy.
            itemsIndexed(shownLevels) { index, level ->
                WorkoutCard(
                    levelNumber = level.number,
                    title = "Level ${level.number}",
                    subtitle = "${level.days.size} workouts",
                    colors = ColorPalette.entries[index % ColorPalette.entries.size],
                    accent = accent,
                    workoutRef = when (index) {
                        0 -> runItem
                        1 -> mountainItem
                        else -> trophyItem
                    },
                    completed = level.completedDays.size,
                    total = level.days.size,
                    onClick = { onOpenLevel(level.number) },
                )
            }
            // These two cards always follow the levels and both use the first palette entry.
            item {
                LabeledCard(
                    label = myWorkoutsCount.toString(),
                    title = "My workouts",
                    subtitle = "Saved workouts",
                    colors = ColorPalette.entries[0],
                    accent = accent,
                    workoutRef = listItem,
                    onClick = onOpenMyWorkouts,
                )
            }
            // Tapping this card only sets the flag; the sheet itself is composed below the
            // Scaffold.
            item {
                LabeledCard(
                    label = "FREE",
                    title = "Free workout",
                    subtitle = "Run without a plan",
                    colors = ColorPalette.entries[0],
                    accent = accent,
                    workoutRef = infinityItem,
                    onClick = { showFreeWorkoutSheet = true },
                )
            }
        }
    }

    // The sheet exists only while the flag is true; onStart clears the flag before forwarding the
    // four choices, so the sheet closes whatever the caller does next.
    if (showFreeWorkoutSheet) {
        FreeWorkoutSheet(
            onDismiss = { showFreeWorkoutSheet = false },
            onStart = { first, second, third, fourth ->
                showFreeWorkoutSheet = false
                onStartFreeWorkout(first, second, third, fourth)
            },
        )
    }
}

@Composable
fun ProgressBar(done: Int, total: Int, accent: AccentColor, isDark: Boolean) {
    // A zero total gives 0 instead of dividing by zero, and overshoot is clamped: 3 of 4 gives
    // 0.75, 5 of 4 gives 1.
    val progress = if (total > 0) (done.toFloat() / total).coerceIn(0f, 1f) else 0f
    val trackColor = (if (isDark) AppColors.titleDark else AppColors.titleLight).copy(alpha = 0.18f)
    // Ring color is the accent with saturation and brightness nudged toward the theme.
    val valueShiftA = if (isDark) -0.2f else 0.07f
    val valueShiftB = if (isDark) -0.32f else -0.09f
    val saturationShift = if (isDark) 0f else 0.05f
    val hsv = FloatArray(3)
    Color.colorToHSV((if (isDark) accent.darkArgb else accent.lightArgb).toInt(), hsv)
    // The shifts are averaged and added to the accent's own values: in dark theme saturation moves
    // by (0 - 0.06) / 2 = -0.03 and value by (-0.2 - 0.32) / 2 = -0.26, so a value of 0.9 becomes
    // 0.64; in light theme the moves are -0.005 and -0.01.
    val saturation = ((saturationShift + -0.06f) / 2f + hsv[1]).coerceIn(0f, 1f)
    val value = ((valueShiftA + valueShiftB) / 2f + hsv[2]).coerceIn(0f, 1f)
    val progressColor = ComposeColor(Color.HSVToColor(floatArrayOf(hsv[0], saturation, value)))
    Box(
        modifier = Modifier.size(largeSpacing),
        contentAlignment = Alignment.Center,
    ) {
        // A stroke is centered on the arc's outline, so insetting by half the stroke and shrinking
        // by a full stroke keeps the ring inside the box: with 4dp, the arc box is 48dp square at
        // (2dp, 2dp).
        Canvas(Modifier.fillMaxSize()) {
            val strokeWidth = 4.dp.toPx()
            val inset = strokeWidth / 2f
            val arcSize = Size(size.width - strokeWidth, size.height - strokeWidth)
            drawArc(
                color = trackColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = arcSize,
                style = Stroke(width = strokeWidth),
            )
            // The track is a full circle; progress starts at -90°, the top, and sweeps clockwise,
            // so 0.75 covers 270°.
            drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = arcSize,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
        }
        // Tabular figures give every digit the same width, so the count does not shift as numbers
        // change.
        Text(
            text = "$done/$total",
            color = if (isDark) AppColors.titleDark else AppColors.titleLight,
            fontSize = 11.sp,
            fontWeight = FontWeight.Black,
            fontFamily = AppFonts.heading,
            style = bodyTextStyle.copy(fontFeatureSettings = "tnum"),
        )
    }
}

/**
 * Builds a row with an uppercase title on the left and optional smaller text pushed to the right
 * edge.
 */
@Composable
fun TitledHeader(
    title: String,
    trailing: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Locale.ROOT keeps uppercasing independent of the device language.
        Text(
            text = title.uppercase(Locale.ROOT),
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 0.8.sp,
            style = bodyTextStyle,
        )
        // The weighted spacer takes all free width, so the trailing text sits at the far end.
        Spacer(Modifier.weight(1f))
        // With a null trailing value only the title is shown.
        if (trailing != null) {
            Text(
                text = trailing,
                modifier = Modifier.alignByBaseline(),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                fontSize = 10.5.sp,
                style = bodyTextStyle,
            )
        }
    }
}
