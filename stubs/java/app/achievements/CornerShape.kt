// Stand-in for Compose's RoundedCornerShape(percent) under the name the banner uses for it.
package app.achievements

import androidx.compose.foundation.shape.RoundedCornerShape

fun CornerShape(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
