// Stand-in for Compose's RoundedCornerShape(dp) under the name the split bars use for it.
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

fun BarShape(radiusDp: Int): RoundedCornerShape = RoundedCornerShape(radiusDp.dp)
