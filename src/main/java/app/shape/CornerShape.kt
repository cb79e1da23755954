package app.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Rounded corners of the given radius in dp. */
fun CornerShape(radius: Float): Shape = RoundedCornerShape(radius.dp)
