package app.workout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsRun
import androidx.compose.material.icons.filled.DirectionsWalk
import androidx.compose.ui.graphics.vector.ImageVector
import app.sync3.ActivityType

/** The figure of a workout phase: walking, or running (fast running too). */
fun activityIcon(type: ActivityType): ImageVector =
    if (type == ActivityType.Walk) Icons.Filled.DirectionsWalk else Icons.Filled.DirectionsRun
