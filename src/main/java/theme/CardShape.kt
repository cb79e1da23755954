package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** The programme cards' shape: corners rounded by radius. */
class CardShape(radius: Dp) : Shape by RoundedCornerShape(radius)
