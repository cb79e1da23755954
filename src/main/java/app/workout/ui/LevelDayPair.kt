package app.workout.ui

import androidx.compose.ui.unit.Dp

/**
 * A card's watermark icon: the drawable, its offset past the card's end, its height and its
 * width-to-height ratio.
 */
data class LevelDayPair(val icon: Int, val rawProgress: Dp, val order: Dp, val score: Float)
