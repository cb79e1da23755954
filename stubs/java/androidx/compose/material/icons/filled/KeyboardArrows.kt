// Stand-in for Material icons of androidx.compose.material.icons.filled (the fold arrows): named placeholder vectors.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.KeyboardArrowDown: ImageVector get() = ImageVector("KeyboardArrowDown")
val Icons.Filled.KeyboardArrowUp: ImageVector get() = ImageVector("KeyboardArrowUp")
