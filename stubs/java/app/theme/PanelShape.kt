// Stand-in for Compose's RoundedCornerShape(dp) under the name the chart panels use for it.
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

fun PanelShape(radiusDp: Int): RoundedCornerShape = RoundedCornerShape(radiusDp.dp)
